/*
 * Lets the user pick personal or company registration, then sends that choice and the phone number
 * from the launching intent on to EditInforActivity. The screen stays on the back stack while
 * registration goes on. It listens on the default EventBus from onCreate to onDestroy and closes
 * itself when an EventFinish with FINISH_LAST arrives.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.eventbus.EventFinish;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.utils.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择入驻类型：个人厨师（s_type "0"）或企业（"1"）
 */
public class JoinModuleActivity extends BaseActivity {
    private String phone;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_join_module, 1};
    }

    @Override
    protected void initializeVariate() {
        // Without a "phone" extra the field stays null, and join passes that null on as the
        // "phone" entry.
        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("选择入驻类型");
    }

    @Override
    protected void initializeView() {
        TextView tvPersonal = ViewHolder.init(activity, R.id.tvPersonal);
        TextView tvCompany = ViewHolder.init(activity, R.id.tvCompany);
        tvPersonal.setOnClickListener(v -> join("0"));
        tvCompany.setOnClickListener(v -> join("1"));
    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * Both taps share this path and differ only in s_type. For example, tvCompany sends s_type "1"
     * with the same phone.
     */
    private void join(String s_type) {
        Bundle bundle = new Bundle();
        bundle.putString("s_type", s_type);
        bundle.putString("phone", phone);
        gotoActivity(EditInforActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, so the layout and hooks have already run. The
        // matching unregister in onDestroy stops the default bus from keeping a closed screen as a
        // subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The profile was submitted for review (FINISH_LAST): this screen closes too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
        // Events with any other flag are ignored, so they leave this screen open.
        if (event.getFlag() == EventTags.FINISH_LAST) {
            finish();
        }
    }
}
