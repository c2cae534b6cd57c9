/*
 * Shows the user's messages as a refreshable list and marks a message as read when it is tapped.
 * The rows come from the request returned by requestCustomeRefreshObservable: the response's
 * "objects" array is parsed into MessageListBean items and appended to dataList. Tapping a row's
 * "read" target sends a state update only for messages not yet in state "1". On success the local
 * item is switched to "1" and an unread-refresh event goes out on EventBus.
 */
package com.cyreto.compass.cookingcooker.ui.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.MessageAdapter;
import com.cyreto.compass.cookingcooker.bean.MessageListBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.znzlibray.base.BaseListActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ZnzLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 消息列表
 *
 */
public class MessageListActivity extends BaseListActivity<UserModel, MessageListBean> {


    @Override
    protected int[] getLayoutResource() {
        // The second element is passed to BaseListActivity as is, alongside the shared list
        // layout.
        return new int[]{R.layout.common_list_layout_withnav, 1};
    }

    @Override
    protected void initializeVariate() {
        // Both the list request and the read-state update below go through this UserModel.
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("消息");
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new ZnzLinearLayoutManager(activity);
    }


    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // params here is the inherited list-request field, not the local map built in the click
        // handler.
        return mModel.requestMessageList(params);
    }

    @Override
    protected void onRefreshSuccess(String message) {
        // This appends rather than replaces: the parsed "objects" array is added after whatever
        // dataList already holds, then the whole adapter is told to redraw.
        dataList.addAll(JSON.parseArray(responseJson.getString("objects"), MessageListBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected void initializeView() {
        adapter = new MessageAdapter(context, dataList);

        rvRefresh.setAdapter(adapter);

        // Only the "read" tag is handled; any other tag falls through the switch and does nothing.
        adapter.setOnItemInnerClickListener((position, tag) -> {
            switch (tag) {
                case "read":
                    // A message already in state "1" sends no request, so repeated taps on a read
                    // message cost nothing.
                    if (!dataList.get(position).getState().equals("1")) {
                        // This local map is separate from the inherited params used for the list
                        // refresh and carries only the message id and the new state.
                        Map<String, String> params = new HashMap<>();
                        params.put("id", dataList.get(position).getId());
                        params.put("state", "1");
                        mModel.requestUpdateMessageState(params, new ZnzHttpListener() {

                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                // Updates the same item the tap came from, found by the position
                                // captured when the click fired.
                                dataList.get(position).setState("1");
                                // EventRefresh with flag REFRESH_MESSAGE_UNREAD is posted, and
                                // subscribers that match that flag react to it.
                                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MESSAGE_UNREAD));
                            }

                            @Override
                            public void onFail(String message) {
                                // On failure the item keeps its old state, so the next tap on it
                                // sends the request again.
                                super.onFail(message);

                            }
                        });
                    }

                    break;
            }
        });
    }
}
