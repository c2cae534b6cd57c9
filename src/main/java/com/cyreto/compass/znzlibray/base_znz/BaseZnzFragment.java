/*
 * Lowest fragment base. Each onCreateView fills the shared fields from the host activity, inflates
 * getLayoutResource()[0], binds ButterKnife views to it and runs initializeAdvance before
 * returning the view.
 */
package com.cyreto.compass.znzlibray.base_znz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.common.DataManager;

/**
 * <pre>
 *     desc   : Fragment最底层基类：加载布局、绑定控件
 * </pre>
 */
public abstract class BaseZnzFragment extends Fragment implements IView {

    protected View rootView;
    protected Activity activity;
    protected Context context;
    protected DataManager mDataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity;
        mDataManager = DataManager.getInstance(activity);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutResource()[0], container, false);
        ButterKnife.bind(this, rootView);
        // Runs before the view is attached, and again each time the view is recreated.
        initializeAdvance();
        return rootView;
    }

    /**
     * [0] the layout.
     */
    protected abstract int[] getLayoutResource();

    protected abstract void initializeAdvance();
}
