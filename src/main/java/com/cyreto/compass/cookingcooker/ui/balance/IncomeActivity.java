/*
 * Shows the current member's detail rows in a refreshable list. requestCustomeRefreshObservable
 * adds member_id to the inherited params and asks UserModel.requestComsumeDetail for the rows.
 * onRefreshSuccess parses the JSON array into ConsumeListBean rows and redraws IncomeAdapter. Both
 * mModel and adapter must be set in the init hooks before any refresh lands, since the refresh
 * path calls both.
 */
package com.cyreto.compass.cookingcooker.ui.balance;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.IncomeAdapter;
import com.cyreto.compass.cookingcooker.bean.ConsumeListBean;
import com.cyreto.compass.cookingcooker.common.Constants;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.znzlibray.base.BaseListActivity;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ZnzLinearLayoutManager;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 收入明细
 */
public class IncomeActivity extends BaseListActivity<UserModel, ConsumeListBean> {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout_withnav, 1};
    }

    @Override
    protected void initializeVariate() {
        // Set here because requestCustomeRefreshObservable calls mModel and would fail if it were
        // null.
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("收入明细");
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new ZnzLinearLayoutManager(activity);
    }

    /**
     * Left empty; this class fills the list only through the refresh methods below.
     */
    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Read from temp data under Constants.ID on every refresh, so a change of member takes
        // effect on the next refresh.
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        return mModel.requestComsumeDetail(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // A blank body skips parsing, so the list keeps its rows, but the adapter is still told to
        // redraw.
        if (!StringUtil.isBlank(data)) {
            // Rows are appended to the inherited dataList, not swapped in, so the adapter built
            // over that list sees them.
            dataList.addAll(JSON.parseArray(data, ConsumeListBean.class));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Failures are ignored here: the list keeps its rows and nothing is redrawn.
     */
    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected void initializeView() {
        // IncomeAdapter is built over the inherited dataList that onRefreshSuccess appends to.
        adapter = new IncomeAdapter(context, dataList);
        rvRefresh.setAdapter(adapter);
    }
}
