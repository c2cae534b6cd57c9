/*
 * Lists orders of one type in a refreshable list and reports their total. A refresh puts
 * getOrderType into params for OrderModel.requestOrderList. onRefreshSuccess then appends the
 * parsed OrderListBean rows, redraws OrderAdapter and posts the event built by getTotalEvent on
 * EventBus. Subclasses override only those two hooks. From onCreate until onDestroy the fragment
 * is subscribed, and an EventRefresh with flag REFRESH_ORDER restarts its refresh.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.OrderAdapter;
import com.cyreto.compass.cookingcooker.bean.OrderListBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventReload;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.OrderModel;
import com.cyreto.compass.znzlibray.base.BaseListFragment;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ZnzLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 待处理订单（type "0"）；总数经 EventReload(REFRESH_ORDER_PENDING) 显示在标签上
 */
public class PendingFragment extends BaseListFragment<OrderModel, OrderListBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // fragment, not just its view.
        EventManager.register(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout_withnav};
    }

    @Override
    protected void initializeVariate() {
        // Created before any refresh, since requestCustomeRefreshObservable calls mModel.
        mModel = new OrderModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        // OrderAdapter is built over the inherited dataList that onRefreshSuccess appends to.
        adapter = new OrderAdapter(context, dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new ZnzLinearLayoutManager(activity);
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Written on every refresh, so the value from getOrderType replaces whatever was in params
        // before.
        params.put("type", getOrderType());
        return mModel.requestOrderList(params);
    }

    /**
     * The order list this tab asks for: "0" the orders still to finish.
     */
    protected String getOrderType() {
        return "0";
    }

    /**
     * The tab title's count: HomeActivity reads value1 of REFRESH_ORDER_PENDING.
     */
    protected EventReload getTotalEvent(int total) {
        return new EventReload(EventTags.REFRESH_ORDER_PENDING, total, 0);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        if (!StringUtil.isBlank(data)) {
            // Parsed rows are appended to dataList; a blank body adds nothing but still leads to
            // the redraw and the posted total.
            dataList.addAll(JSON.parseArray(data, OrderListBean.class));
        }
        adapter.notifyDataSetChanged();
        // Posted after the redraw on every successful refresh, so the tab count follows the latest
        // response even when no rows came back.
        EventBus.getDefault().post(getTotalEvent(getTotal()));
    }

    /**
     * The order total from page.totalResult, or the rows loaded when the page info is missing.
     */
    private int getTotal() {
        // responseJson must be set when this runs. With page {"totalResult":"23"} the total is 23
        // even if only 10 rows are loaded. With no page object it falls back to dataList.size(),
        // which counts every row appended so far.
        JSONObject page = responseJson.getJSONObject("page");
        return page == null ? dataList.size() : StringUtil.stringToInt(page.getString("totalResult"));
    }

    /**
     * A failed refresh posts no total, so the tab keeps its last count.
     */
    @Override
    protected void onRefreshFail(String errorMsg) {

    }

    /**
     * ThreadMode.MAIN delivers on the main thread whichever thread posted. Other flags are
     * ignored. PendedFragment inherits this subscriber, so one REFRESH_ORDER post refreshes both
     * tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        if (event.getFlag() == EventTags.REFRESH_ORDER) {
            resetRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, so no event reaches this fragment once it is
        // destroyed.
        EventManager.unregister(this);
    }
}
