/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and reports two kinds of request to one
 * OnRecyclerRefreshListener. Pull-to-refresh comes from the swipe gesture or setRefreshing().
 * Load-more comes when a scroll brings the last adapter item into view. The loadingMore flag stops
 * load-more from firing again until onRefreshCompleted() or a new refresh clears it. Load-more
 * needs an ILayoutManager passed to setLayoutManager, because only that can report the last
 * visible position.
 */
package com.cyreto.compass.znzlibray.views.refresh.recycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;

/**
 * <pre>
 *     desc   : 下拉刷新 + 滑到底部加载更多的列表（SwipeRefreshLayout 内含 RecyclerView）
 * </pre>
 */
public class PullRecycler extends FrameLayout {

    public interface OnRecyclerRefreshListener {
        int ACTION_PULL_TO_REFRESH = 1;
        int ACTION_LOAD_MORE_REFRESH = 2;

        void onRefresh(int action);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private ILayoutManager layoutManager;
    private OnRecyclerRefreshListener listener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public PullRecycler(Context context) {
        this(context, null);
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // The RecyclerView is the only child of the SwipeRefreshLayout, which is the only child of
        // this frame; tests reach the list through this nesting with getChildAt(0) twice.
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // Every scroll, in either direction, rechecks whether the end of the list is in view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager.getLayoutManager());
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示刷新圈并立即（同步）回调 onRefresh(ACTION_PULL_TO_REFRESH)
     */
    public void setRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
        // SwipeRefreshLayout.setRefreshing(true) does not call its own refresh listener, so the
        // callback is made here directly.
        refresh();
    }

    private void refresh() {
        // A refresh clears any pending load-more, so a later scroll to the end can request more
        // again.
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh(OnRecyclerRefreshListener.ACTION_PULL_TO_REFRESH);
        }
    }

    /**
     * 一次刷新或加载更多结束
     */
    public void onRefreshCompleted() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /**
     * 可加载更多且最后一项可见时回调一次 onRefresh(ACTION_LOAD_MORE_REFRESH)，直到 onRefreshCompleted
     */
    private void checkLoadMore() {
        // No request while load-more is disabled, while one is already pending, or during a pull
        // refresh. None either before the listener, layout manager and adapter are all set.
        if (!loadMoreEnabled || loadingMore || swipeRefreshLayout.isRefreshing()
                || listener == null || layoutManager == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        // With 20 items the request fires once position 19 is visible; an empty adapter never
        // fires. loadingMore is set before the callback, so scrolls during the load are ignored.
        if (count > 0 && layoutManager.findLastVisiblePosition() >= count - 1) {
            loadingMore = true;
            listener.onRefresh(OnRecyclerRefreshListener.ACTION_LOAD_MORE_REFRESH);
        }
    }
}
