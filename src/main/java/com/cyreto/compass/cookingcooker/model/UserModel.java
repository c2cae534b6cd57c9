/*
 * Builds account, wallet, message and availability requests for the current user. Each method sets
 * a requestCode in a parameter map and often adds the user's id, read from temp data under
 * Constants.ID. It then either passes the posted Observable to the inherited request with a
 * listener or returns it for the caller to subscribe to. The id goes out under different keys per
 * request (member_id, user_id, receive_member_id or id), so a new request must pick its key to
 * match its endpoint.
 */
package com.cyreto.compass.cookingcooker.model;

import android.content.Context;

import com.cyreto.compass.cookingcooker.api.server.ApiService;
import com.cyreto.compass.cookingcooker.common.Constants;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.base_znz.IView;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class UserModel extends BaseModel {

    private ApiService apiService;

    public UserModel(Context context, IView mView) {
        super(context, mView);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }

    /**
     * Registration adds no member id and uses the two-argument request overload.
     */
    public void requestRegist(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "10001");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener);
    }

    /**
     * Adds no identifier, so one is sent only if the caller put it in params.
     */
    public void requestUserDetail(Map<String, String> params, ZnzHttpListener znzHttpListener) {

        params.put("requestCode", "10003");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    public void requestUpdateUser(Map<String, String> params, ZnzHttpListener znzHttpListener) {

        params.put("requestCode", "10002");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    public void requestCheckCode(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // Unlike the other codes here, this requestCode is not purely numeric; it is sent as
        // given.
        params.put("requestCode", "V219000");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    /**
     * requestBalance and requestCardList build their own maps, so callers pass only the listener.
     */
    public void requestBalance(ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "10501");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    public void requestCardList(ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "10203");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    public void requestBinding(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "10201");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    //10500消费列表
    public Observable<ResponseBody> requestComsumeDetail(Map<String, String> params) {
        params.put("requestCode", "10500");
        return apiService.post(params);
    }

    public Observable<ResponseBody> requestCommandList(Map<String, String> params) {
        params.put("requestCode", "30001");
        return apiService.post(params);
    }

    //消息列表
    public Observable<ResponseBody> requestMessageList(Map<String, String> params) {
        params.put("requestCode", "97000");
        // The id goes out as receive_member_id here, and type is fixed at 1 after the caller's
        // entries.
        params.put("receive_member_id", mDataManager.readTempData(Constants.ID));
        params.put("type", "1");
        return apiService.post(params);
    }

    //更新阅读状态
    public void requestUpdateMessageState(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "97001");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    //设置时间段是否可接单
    public void requestDownTime(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "201910");
        // These availability calls send the id as user_id rather than member_id.
        params.put("user_id", mDataManager.readTempData(Constants.ID));
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    //查询时间段列表
    public void requestDownList(ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "201913");
        params.put("user_id", mDataManager.readTempData(Constants.ID));
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    //上传位置
    public void requestLocation(ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "10004");
        // Coordinates are read from temp data, so they must have been saved under Latitude and
        // Longitude first; the id is sent under the key id.
        params.put("id", mDataManager.readTempData(Constants.ID));
        params.put("lng", mDataManager.readTempData(Constants.Longitude));
        params.put("lat", mDataManager.readTempData(Constants.Latitude));
        Observable<ResponseBody> observable = apiService.post(params);
        // Uses the two-argument request overload, unlike every other listener-based call in this
        // class except requestRegist.
        request(observable, znzHttpListener);
    }
}
