/*
 * Lets PullRecycler use any layout manager that can also report its last visible adapter position.
 */
package com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * <pre>
 *     desc   : PullRecycler 使用的布局管理器
 * </pre>
 */
public interface ILayoutManager {

    RecyclerView.LayoutManager getLayoutManager();

    int findLastVisiblePosition();
}
