/*
 * Drives a paged, pull-to-refresh list screen in an activity. Setup hooks run in order, and after
 * that each pull or load-more from the PullRecycler reaches onRefresh. That method builds paging
 * parameters, subscribes to the subclass's request on an IO thread and handles the JSON reply on
 * the main thread. A reply with statusCode "00000" hands its "objects" text to onRefreshSuccess,
 * after which the page counter, load-more switch and empty flag follow dataList and the reply's
 * page count.
 */
package com.cyreto.compass.znzlibray.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.base_znz.BaseZnzActivity;
import com.cyreto.compass.znzlibray.base_znz.IModel;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.compass.znzlibray.views.refresh.recycler.PullRecycler;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 包含列表主页面的Activity基类
 * </pre>
 */
public abstract class BaseListActivity<M extends IModel, T extends ZnzBaseBean> extends BaseZnzActivity implements PullRecycler.OnRecyclerRefreshListener {

    /**
     * Only tested for null here; while it is null every refresh ends in the empty state without a
     * request.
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
    /**
     * Holds the whole last reply whose statusCode was "00000", so subclasses can read fields
     * besides objects.
     */
    protected JSONObject responseJson;

    protected boolean isLoadAll;//true每次加载更多

    /**
     * Read only in initializeRefreshView, so it must be set in initializeVariate to have any
     * effect.
     */
    protected boolean enableRefresh = true;//是否刷新

    @Override
    protected void initializeAdvance() {
        // Variables come first so settings such as enableRefresh are in place before the list is
        // bound, and the list is bound before initializeView so rvRefresh exists there.
        initializeVariate();
        initializeRefreshView();
        initializeNavigation();
        initializeView();
        loadDataFromServer();
    }

    /**
     * 初始化列表
     */
    protected void initializeRefreshView() {
        rvRefresh = ViewHolder.init(activity, R.id.rvRefresh);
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
     * Subclasses return the list request here; with the default null every refresh ends in the
     * empty state. It is fetched twice per refresh, once as a check and once to subscribe, the
     * second time after params holds the page values.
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
    }

    /**
     * 自定义刷新模式请求（兼容所有接口，除业务外，勿动此方法）
     */
    private Subscriber<ResponseBody> subscriberList;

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
                    params.put("page.showCount", "50");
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
                        rvRefresh.onRefreshCompleted();
                        onRefreshFail(e.toString());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            if (action == 1) {//最新
                                // The list is cleared before the reply is read, so a first-page
                                // reply that fails or is rejected leaves it empty.
                                dataList.clear();
                            }
                            String strResponse = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(strResponse);
                            // A reply without statusCode throws here and ends in the outer catch,
                            // which shows the empty state.
                            if (jsonObject.getString("statusCode").equals("00000")) {
                                responseJson = jsonObject;
                                // Stays 0 when the page block is missing or unreadable, which
                                // keeps load-more off below.
                                int totalPage = 0;
                                try {
                                    JSONObject objPage = JSON.parseObject(jsonObject.getString("page"));
                                    totalPage = StringUtil.stringToInt(objPage.getString("totalPage"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The list handling sits in finally so it runs even when the
                                    // page count could not be read.
                                    if (!StringUtil.isBlank(jsonObject.getString("objects")) && !jsonObject.getString("objects").equals("[]")) {
                                        onRefreshSuccess(jsonObject.getString("objects"));
                                        // Example: with totalPage 3, page 1 moves the index to 2
                                        // and load-more stays on; after page 3 the index is 4,
                                        // past 3, so load-more turns off.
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
                                        // An empty or "[]" objects value still reaches
                                        // onRefreshSuccess, but the page index does not move and
                                        // load-more turns off.
                                        onRefreshSuccess(jsonObject.getString("objects"));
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
                // The request runs on an IO thread while the callbacks run on the main thread,
                // where the views can be updated.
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
     * 设置每次请求条数-true 50；false 10
     */
    public void isLoadAll(boolean isLoadAll) {
        this.isLoadAll = isLoadAll;
    }

    /**
     * Shared ending for refreshes that make no request: it stops the indicator, turns load-more
     * off and redraws the adapter with no-data set.
     */
    private void setTempDataList() {
        rvRefresh.enableLoadMore(false);
        rvRefresh.onRefreshCompleted();
        adapter.setNoData(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Activity生命周期-销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the live subscription keeps a late reply from reaching the views of a destroyed
        // activity.
        if (subscriberList != null && !subscriberList.isUnsubscribed()) {
            subscriberList.unsubscribe();
        }
    }

}
