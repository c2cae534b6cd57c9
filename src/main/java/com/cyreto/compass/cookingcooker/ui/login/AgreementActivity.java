/*
 * Shows the user agreement layout under the common title bar, titled "用户协议". The other setup hooks
 * do nothing, because the screen neither reads extras nor loads anything.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.base.BaseActivity;

/**
 * 用户协议；正文在布局中（R.string.extra_agreement）
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_agreement, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("用户协议");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }
}
