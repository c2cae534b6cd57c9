/*
 * Builds order requests with codes 50001 to 50003. The list query is returned as a raw Observable
 * for the caller to subscribe to. The detail and status-refresh calls go through the inherited
 * request with a listener. Caller maps are modified in place.
 */
package com.cyreto.compass.cookingcooker.model;

import android.content.Context;

import com.cyreto.compass.cookingcooker.api.server.ApiService;
import com.cyreto.compass.cookingcooker.common.Constants;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.base_znz.IView;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class OrderModel extends BaseModel {

    private ApiService apiService;

    public OrderModel(Context context, IView mView) {
        super(context, mView);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }

    /**
     * Only the list call adds member_id from temp data; the detail and status-refresh calls send
     * no member_id.
     */
    public Observable<ResponseBody> requestOrderList(Map<String, String> params) {
        params.put("requestCode", "50001");
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        params.put("res_type", "1");
        return apiService.post(params);
    }

    public void requestOrderDetail(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "50002");
        params.put("res_type", "1");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    //刷新订单状态
    public void requestRefreshOrderStatus(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "50003");
        // No res_type is added here, unlike the list and detail calls.
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }
}
