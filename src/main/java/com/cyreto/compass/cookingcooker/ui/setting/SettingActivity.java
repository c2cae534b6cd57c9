/*
 * Runs the settings screen. The feedback and about entries open other activities, the phone entry
 * starts a call, the logout entry asks for confirmation, and the ivOpen toggle switches a message
 * state through UserModel. The toggle state lives in msg_state, which initializeView loads from
 * temp data under the key msg_ctate. The request callbacks keep the stored value, the field and
 * the icon in step. Every click reaches onViewClicked, which switches on the view id.
 */
package com.cyreto.compass.cookingcooker.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.cookingcooker.ui.login.LoginActivity;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity<UserModel> {

    @Bind(R.id.tvFeedBadk)
    TextView tvFeedBadk;
    @Bind(R.id.tvAboutUs)
    TextView tvAboutUs;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.ivOpen)
    ImageView ivOpen;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_setting,1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity,this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("设置");
    }

    @Override
    protected void initializeView() {
        // A stored "0" shows the open icon, and any other value shows the off icon.
        msg_state = mDataManager.readTempData("msg_ctate");
        if(msg_state.equals("0"))ivOpen.setImageResource(R.mipmap.open);
        else ivOpen.setImageResource(R.mipmap.off);
    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * Holds the value last sent or stored, "0" or "1" after a toggle. Both the view setup and the
     * click handler compare it with equals.
     */
    private String msg_state;

    @OnClick({R.id.tvFeedBadk, R.id.tvAboutUs, R.id.tvPhone,R.id.ivOpen,R.id.tvLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFeedBadk:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.tvAboutUs:
                gotoActivity(AboutUsActivity.class);
                break;
            case R.id.tvPhone:
                mDataManager.callPhone(this, "000-00000000");
                break;
            case R.id.ivOpen:
                Map<String, String> params = new HashMap<>();
                // Flips the state before the request and sends the new value. The stored value and
                // icon change only in onSuccess; a failure flips it back to the stored value.
                if(msg_state.equals("0"))msg_state = "1";
                else msg_state = "0";
                params.put("msg_state", msg_state);
                // The request also carries the user id read from temp data, the same id the logout
                // path passes when removing the alias.
                params.put("id",mDataManager.readTempData("id"));
                mModel.requestUpdateUser(params, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // Saves the new state under the same key initializeView reads, so the icon
                        // matches it when this screen is opened again.
                        mDataManager.saveTempData("msg_ctate", msg_state);
                        if (msg_state.equals("0"))
                            ivOpen.setImageResource(R.mipmap.open);
                        else
                            ivOpen.setImageResource(R.mipmap.off);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        msg_state = mDataManager.readTempData("msg_ctate");
                    }
                });
                break;
            case R.id.tvLogout:
                // The negative button has a null listener and runs no extra action. Only the
                // positive button removes the alias for the stored user id with the android_cooker
                // tag, then logs out toward LoginActivity.
                new UIAlertDialog(activity).builder().setMsg("确定退出登录？").setNegativeButton("取消", null).setPositiveButton("确定", view1 -> {
                        mDataManager.removeAlias(mDataManager.readTempData("id"), "android_cooker");
                        mDataManager.logout(activity, LoginActivity.class);
                }).show();
                break;
            default:
                break;
        }
    }

}
