/*
 * Builds the food requests, each identified by a requestCode from 20000 to 20004 and tagged with
 * the current member id read from temp data. Most methods post and hand the Observable to the
 * inherited request with a listener. requestFoodList instead returns the Observable, so the caller
 * subscribes and handles the response.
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

public class FoodModel extends BaseModel {

    private ApiService apiService;

    public FoodModel(Context context, IView mView) {
        super(context, mView);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }

    public void requestFoodCategory(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "20000");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        // res_type 1 is added after the caller's entries, replacing any res_type they set.
        params.put("res_type", "1");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    /**
     * Returns the Observable rather than calling request, so nothing here reports to a listener;
     * the caller owns subscription and error handling.
     */
    public Observable<ResponseBody> requestFoodList(Map<String, String> params) {
        params.put("requestCode", "20001");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        params.put("res_type", "1");
        return apiService.post(params);
    }

    public void requestUploadFood(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "20002");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        // status is forced to 0 after the caller's values, so a caller-supplied status is always
        // overwritten.
        params.put("status", "0");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    public void requestUploadFoodList(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "20003");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    public void requestCompanyFood(ZnzHttpListener znzHttpListener) {
        // Builds its own map, so callers pass only the listener.
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "20004");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        params.put("res_type", "1");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

}
