/*
 * Full-screen start screen that, after a two-second delay, opens HomeActivity when mDataManager
 * reports a login and LoginActivity otherwise, then closes itself. The delay is a Handler message
 * that onDestroy removes, and a launch that only brings an existing task forward closes at once.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.home.HomeActivity;
import com.cyreto.compass.znzlibray.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    private Handler handler;

    @Override
    protected int[] getLayoutResource() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return new int[]{R.layout.act_splash};
    }

    @Override
    protected void initializeVariate() {

        // 应用已在运行并被带到前台时直接关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // Created only on this path, so handler stays null when the screen finishes early,
            // which onDestroy checks before removing messages.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (mDataManager.isLogin()) {
                        gotoActivity(HomeActivity.class);
                    }else {
                        gotoActivity(LoginActivity.class);
                    }
                    finish();
                }
            };
            // The message's what value of 0 is not read; only the 2000 ms delay matters.
            handler.sendEmptyMessageDelayed(0, 2000);
        }

    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen during its delay opens nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
