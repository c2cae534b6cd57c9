/*
 * Sets up process-wide state at startup: the shared DataManager bound to the application context,
 * and the API root that ZnzRetrofitUtil needs before its first getInstance.
 */
package com.cyreto.compass.znzlibray;

import android.app.Application;

import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

/**
 * <pre>
 *     desc   : Application基类
 * </pre>
 */
public class ZnzApplication extends Application {

    protected DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = DataManager.getInstance(this);
        ZnzRetrofitUtil.setBaseUrl(getString(R.string.api_base_url));
    }
}
