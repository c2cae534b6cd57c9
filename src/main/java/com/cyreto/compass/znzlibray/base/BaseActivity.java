/*
 * Fixes the setup order of every screen. BaseZnzActivity.onCreate sets the layout and binds the
 * views, then calls initializeAdvance, which runs the four hooks below in turn.
 */
package com.cyreto.compass.znzlibray.base;

import com.cyreto.compass.znzlibray.base_znz.BaseZnzActivity;
import com.cyreto.compass.znzlibray.base_znz.IModel;

/**
 * <pre>
 *     desc   : Activity基类
 * </pre>
 */
public abstract class BaseActivity<M extends IModel> extends BaseZnzActivity {
    /**
     * Typed model for subclasses to set; this class never assigns it.
     */
    protected M mModel;

    @Override
    protected void initializeAdvance() {
        // Variables come first, so intent extras read there are ready for the title, views and
        // requests that follow.
        initializeVariate();
        initializeNavigation();
        initializeView();
        loadDataFromServer();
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
     * 加载数据（来自服务器）
     */
    protected abstract void loadDataFromServer();
}
