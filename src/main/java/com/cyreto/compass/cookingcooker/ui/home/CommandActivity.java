/*
 * Lists reviews for the current member. On each refresh, member_id from temp data is added to
 * params and UserModel.requestCommandList is called. The JSON array that comes back is parsed into
 * CommandBean rows for CommandAdapter. mModel and adapter are created in the init hooks and must
 * exist before a refresh completes.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.CommandAdapter;
import com.cyreto.compass.cookingcooker.bean.CommandBean;
import com.cyreto.compass.cookingcooker.common.Constants;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.znzlibray.base.BaseListActivity;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ZnzLinearLayoutManager;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 评价列表
 */
public class CommandActivity extends BaseListActivity<UserModel, CommandBean> {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout_withnav, 1};
    }

    @Override
    protected void initializeVariate() {
        // mModel must be set before the first refresh, because requestCustomeRefreshObservable
        // calls it.
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("评价");
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new ZnzLinearLayoutManager(activity);
    }

    /**
     * Empty; rows arrive only through the refresh path in this class.
     */
    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Reads Constants.ID again on every refresh and overwrites any earlier member_id in
        // params.
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        return mModel.requestCommandList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // On a blank body nothing is parsed, but notifyDataSetChanged still runs.
        if (!StringUtil.isBlank(data)) {
            // Appends the parsed rows to the inherited dataList that CommandAdapter was built
            // over.
            dataList.addAll(JSON.parseArray(data, CommandBean.class));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Errors leave the list unchanged, and nothing is shown here.
     */
    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected void initializeView() {
        // CommandAdapter gets the same dataList object that onRefreshSuccess fills.
        adapter = new CommandAdapter(context, dataList);
        rvRefresh.setAdapter(adapter);
    }
}
