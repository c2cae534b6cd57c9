/*
 * Drives a paged, pull-to-refresh list inside a fragment. Setup hooks run in order, and after that
 * each pull or load-more reaches onRefresh. That method starts the request, records the action,
 * builds paging parameters and subscribes to the subclass's request on an IO thread. The JSON
 * reply is handled on the main thread. A "00000" reply hands its "objects" text to
 * onRefreshSuccess, and the page counter, load-more switch and empty flag then follow dataList and
 * the page count. With no model set, the list is filled with eight blank placeholder items and no
 * request is made.
 */
package com.cyreto.compass.znzlibray.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.base_znz.BaseZnzFragment;
import com.cyreto.compass.znzlibray.base_znz.IModel;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.compass.znzlibray.views.refresh.recycler.PullRecycler;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 列表Fragment基类
 * </pre>
 */
public abstract class BaseListFragment<M extends IModel, T extends ZnzBaseBean> extends BaseZnzFragment implements PullRecycler.OnRecyclerRefreshListener {

    /**
     * Only tested for null here; while it is null a refresh fills placeholder items instead of
     * making a request.
     */
    protected M mModel;


    protected PullRecycler rvRefresh;

    protected BaseRecyclerAdapter<T> adapter;
    /**
     * The empty checks read this right after onRefreshSuccess, so that method is expected to add
     * the parsed items here.
     */
    protected ArrayList<T> dataList = new ArrayList<>();

    /**
     * One-based page to ask for next; it goes back to 1 on action 1 and up by one after each
     * non-empty page.
     */
    protected int currentPageIndex = 1;
    protected Map<String, String> params;
    protected JSONObject responseJson;

    protected boolean isLoadAll;//true每次加载更多

    /**
     * Read only in initializeRefreshView, so it must be set in initializeVariate to count.
     */
    protected boolean enableRefresh = true;//是否刷新

    /**
     * Set after the request is started, so it holds the action of the latest refresh.
     */
    protected int currentAction;//当前请求下拉方式

    @Override
    protected void initializeAdvance() {
        initializeVariate();
        // Variables come first so settings such as enableRefresh are in place, and the list is
        // bound from rootView before initializeView can use it.
        initializeRefreshView();
        initializeNavigation();
        initializeView();
        loadDataFromServer();
    }

    /**
     * 初始化列表
     */
    protected void initializeRefreshView() {
        rvRefresh = ViewHolder.init(rootView, R.id.rvRefresh);
        rvRefresh.setLayoutManager(getLayoutManager());
        rvRefresh.setOnRefreshListener(this);
        if (enableRefresh) {
            rvRefresh.setRefreshing();
        }
    }


    /**
     * 初始化变量
     */
    protected abstract void initializeVariate();

    /**
     * 初始化头部导航栏相关操作
     */
    protected abstract void initializeNavigation();

    /**
     * 初始化View
     */
    protected abstract void initializeView();

    /**
     * 获取布局文件
     */
    @Override
    protected abstract int[] getLayoutResource();

    /**
     * 加载数据（来自服务器）
     */
    protected abstract void loadDataFromServer();

    /**
     * Subclasses return the list request; with the default null a refresh ends in the empty state.
     * It is fetched twice per refresh, the second time after params holds the page values.
     */
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        return null;
    }

    /**
     * 对外公开本页面 重置刷新 方法
     */
    protected void resetRefresh() {
        currentPageIndex = 1;
        rvRefresh.setRefreshing();
    }

    @Override
    public void onRefresh(int action) {
        customeRefreshRequest(action);
        currentAction = action;
    }

    /**
     * 自定义刷新模式请求（兼容所有接口，除业务外，勿动此方法）
     */
    private Subscriber subscriberList;

    /**
     * Action 1 restarts at page 1 and clears dataList; other actions keep both.
     */
    private void customeRefreshRequest(final int action) {//action = 1最新
        if (mModel == null) {
            KLog.e("请实例化model");
            setTempDataList();
        } else {
            params = new HashMap<>();
            if (requestCustomeRefreshObservable() == null) {
                setTempDataList();
            } else {
                if (action == 1) {//最新-可以重新请求接口
                    currentPageIndex = 1;
                }
                if (isLoadAll) {
                    params.put("page.showCount", "100");
                } else {
                    params.put("page.showCount", "10");
                }
                params.put("page.currentPage", currentPageIndex + "");
                // An earlier request still running is cancelled, so its answer cannot reach the
                // list.
                if (subscriberList != null && !subscriberList.isUnsubscribed()) {
                    subscriberList.unsubscribe();
                }
                subscriberList = new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure stops the indicator and passes the text to onRefreshFail;
                        // load-more and the empty flag keep their last state.
                        rvRefresh.onRefreshCompleted();
                        onRefreshFail(e.toString());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            if (action == 1) {//最新
                                // The list is cleared before the reply is read, so a first-page
                                // reply that fails or is rejected leaves the list empty.
                                dataList.clear();
                            }
                            String strResponse = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(strResponse);
                            // A reply lacking statusCode throws here and ends in the outer catch,
                            // which shows the empty state.
                            if (jsonObject.getString("statusCode").equals("00000")) {
                                responseJson = jsonObject;
                                // Left at 0 when the page block is absent or unreadable, which
                                // keeps load-more off below.
                                int totalPage = 0;
                                try {
                                    JSONObject objPage = JSON.parseObject(jsonObject.getString("page"));
                                    totalPage = StringUtil.stringToInt(objPage.getString("totalPage"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Placed in finally so the list is updated even when the page
                                    // count failed to parse.
                                    if (!StringUtil.isBlank(jsonObject.getString("objects")) && !jsonObject.getString("objects").equals("[]")) {
                                        onRefreshSuccess(jsonObject.getString("objects"));
                                        // Example: with totalPage 3, after page 1 the index is 2,
                                        // so load-more stays on; after page 3 it is 4, past 3, so
                                        // load-more turns off.
                                        currentPageIndex++;
                                        if (dataList.isEmpty()) {
                                            rvRefresh.enableLoadMore(false);
                                            adapter.setNoData(true);
                                        } else {
                                            adapter.setNoData(false);
                                            if (currentPageIndex <= totalPage) {
                                                rvRefresh.enableLoadMore(true);
                                            } else {
                                                rvRefresh.enableLoadMore(false);
                                            }
                                        }
                                        rvRefresh.onRefreshCompleted();
                                    } else {
                                        // An empty or "[]" objects value is passed on as an empty
                                        // string; the page index stays where it is and load-more
                                        // turns off.
                                        onRefreshSuccess("");
                                        rvRefresh.enableLoadMore(false);
                                        adapter.setNoData(dataList.isEmpty());
                                        rvRefresh.onRefreshCompleted();
                                    }
                                }
                            } else {
                                mDataManager.showToast(jsonObject.getString("message"));
                                rvRefresh.enableLoadMore(false);
                                adapter.setNoData(true);
                                rvRefresh.onRefreshCompleted();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rvRefresh.enableLoadMore(false);
                            adapter.setNoData(true);
                            rvRefresh.onRefreshCompleted();
                        }
                    }
                };
                // The request runs on an IO thread and the callbacks run on the main thread, where
                // the views can be updated.
                requestCustomeRefreshObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriberList);
            }
        }
    }

    protected abstract ILayoutManager getLayoutManager();

    /**
     * 处理刷新数据成功
     *
     * @param data
     */
    protected abstract void onRefreshSuccess(String data);

    /**
     * 处理刷新数据失败
     *
     * @param errorMsg
     */
    protected abstract void onRefreshFail(String errorMsg);

    /**
     * 设置每次请求条数-true 100；false 10
     */
    public void isLoadAll(boolean isLoadAll) {
        this.isLoadAll = isLoadAll;
    }

    private void setTempDataList() {
        onRefreshSuccess("");
        //当未实例化mModel时，不支持刷新模式
        if (requestCustomeRefreshObservable() == null && mModel != null) {
            rvRefresh.enableLoadMore(false);
            rvRefresh.onRefreshCompleted();
            adapter.setNoData(true);
            adapter.notifyDataSetChanged();
        } else {
            //Fragment中支持加载模拟数据
            List<ZnzBaseBean> tempList = new ArrayList<>();
            tempList.add(new ZnzBaseBean());
            tempList.add(new ZnzBaseBean());
            tempList.add(new ZnzBaseBean());
            tempList.add(new ZnzBaseBean());
            tempList.add(new ZnzBaseBean());
            tempList.add(new ZnzBaseBean());
            tempList.add(new ZnzBaseBean());
            tempList.add(new ZnzBaseBean());
            dataList.clear();
            dataList.addAll((Collection<? extends T>) tempList);
            // The indicator is stopped, but load-more and the empty flag are left as they were.
            rvRefresh.onRefreshCompleted();
        }
    }

    /**
     * Fragment生命周期-销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the live subscription keeps a late reply from touching views after the fragment
        // is destroyed.
        if (subscriberList != null && !subscriberList.isUnsubscribed()) {
            subscriberList.unsubscribe();
        }
    }
}
