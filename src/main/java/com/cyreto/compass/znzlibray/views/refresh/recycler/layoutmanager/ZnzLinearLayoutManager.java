/*
 * A vertical LinearLayoutManager that serves as its own ILayoutManager for PullRecycler; the last
 * visible position counts partly visible items, as findLastVisibleItemPosition does.
 */
package com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * <pre>
 *     desc   : 竖直线性布局管理器
 * </pre>
 */
public class ZnzLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public ZnzLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}
