/*
 * Lowest activity base. onCreate fills the shared fields, builds the content view from
 * getLayoutResource (optionally under a ZnzToolBar whose back arrow finishes the screen), binds
 * ButterKnife views and then hands over to initializeAdvance. The title-bar helpers act only when
 * the bar exists. Every activity result is forwarded to DataManager, so photo picks started from
 * any screen come back.
 */
package com.cyreto.compass.znzlibray.base_znz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

/**
 * <pre>
 *     desc   : Activity最底层基类：布局（可带标题栏）、绑定控件、页面跳转
 * </pre>
 */
public abstract class BaseZnzActivity extends AppCompatActivity implements IView {

    protected Activity activity;
    protected Context context;
    protected DataManager mDataManager;
    /**
     * The common title bar; null unless getLayoutResource()[1] is 1.
     */
    protected ZnzToolBar znzToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before the layout and hooks run, so subclass hooks can use activity,
        // context and mDataManager.
        activity = this;
        context = this;
        mDataManager = DataManager.getInstance(this);
        int[] layout = getLayoutResource();
        // For example, {R.layout.act_agreement, 1} builds the bar plus the layout. {R.layout.x} or
        // {R.layout.x, 0} sets the layout alone, and znzToolBar stays null.
        if (layout.length > 1 && layout[1] == 1) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            znzToolBar = new ZnzToolBar(this);
            znzToolBar.setBackVisible(true);
            znzToolBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            root.addView(znzToolBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // attachToRoot true adds the inflated layout below the bar inside the vertical root.
            LayoutInflater.from(this).inflate(layout[0], root, true);
            setContentView(root);
        } else {
            setContentView(layout[0]);
        }
        // Binding comes after setContentView because ButterKnife looks the views up in the content
        // just set.
        ButterKnife.bind(this);
        // Runs last, so the hooks find the views bound and the title bar created.
        initializeAdvance();
    }

    /**
     * [0] the layout; an optional [1] of 1 puts the common title bar above it.
     */
    protected abstract int[] getLayoutResource();

    protected abstract void initializeAdvance();

    protected void setTitleName(String title) {
        if (znzToolBar != null) {
            znzToolBar.setTitleName(title);
        }
    }

    /**
     * Hides the title bar's back arrow.
     */
    protected void setNavLeftGone() {
        if (znzToolBar != null) {
            znzToolBar.setBackVisible(false);
        }
    }

    protected void setNavLeftVisible() {
        if (znzToolBar != null) {
            znzToolBar.setBackVisible(true);
        }
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    protected void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Hands the photo picker's result on to DataManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DataManager ignores results with other request codes, so results for a screen's own
        // requests pass through untouched.
        mDataManager.onPhotoResult(requestCode, resultCode, data);
    }
}
