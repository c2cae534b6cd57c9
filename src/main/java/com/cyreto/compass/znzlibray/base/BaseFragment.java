/*
 * Base for fragments whose setup runs as a fixed sequence of hooks that subclasses fill in, from
 * variables through navigation and views to loading server data.
 */
package com.cyreto.compass.znzlibray.base;

import com.cyreto.compass.znzlibray.base_znz.BaseZnzFragment;
import com.cyreto.compass.znzlibray.base_znz.IModel;

/**
 * <pre>
 *     desc   : Fragment基类
 * </pre>
 */
public abstract class BaseFragment<M extends IModel> extends BaseZnzFragment {
    protected M mModel;

    @Override
    protected void initializeAdvance() {
        // Variables come first so the navigation and view steps can use them, and the data load
        // runs last, once the views exist.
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
     * 获取布局文件
     */
    @Override
    protected abstract int[] getLayoutResource();

    /**
     * 加载数据（来自服务器）
     */
    protected abstract void loadDataFromServer();
}
