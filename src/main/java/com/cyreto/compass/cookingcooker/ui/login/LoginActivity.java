/*
 * Phone-number and SMS-code login screen. The phone watcher, the code watcher and the agreement
 * checkbox each re-apply one rule: tvLogin is red and clickable only when the trimmed phone passes
 * StringUtil.isMobile, the code field is non-blank and the box is checked. Getting a code takes
 * two steps: the tvGetCheckNum click opens a popup, and requestCode runs only when an EventRefresh
 * with flag CHECK_CODE arrives through EventBus, registered from onCreate to onDestroy. On login
 * the entry is compared with the code the server returned, and requestUserDetail's answer picks
 * JoinModuleActivity, HomeActivity or a toast.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.UserDetailBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.cookingcooker.ui.home.HomeActivity;
import com.cyreto.compass.cookingcooker.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initializeView dereferences the bound views, so they must be bound before BaseActivity calls it;
 * mModel is the UserModel created in initializeVariate and used for both requests.
 */
public class LoginActivity extends BaseActivity<UserModel> {

    /**
     * These fields are assigned by LoginActivity$$ViewBinder.bind and cleared by its unbind, which
     * writes them directly, so they cannot be private.
     */
    @Bind(R.id.etPhone)
    EditTextWithDel etPhone;
    @Bind(R.id.tvPhoneTip)
    TextView tvPhoneTip;
    @Bind(R.id.etCheckNum)
    EditText etCheckNum;
    @Bind(R.id.tvGetCheckNum)
    TextView tvGetCheckNum;
    @Bind(R.id.tvCheckNumTip)
    TextView tvCheckNumTip;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;
    @Bind(R.id.llAgree)
    LinearLayout llAgree;
    /**
     * Sixty-second resend countdown; each successful code request cancels and replaces it, and
     * onDestroy cancels it so no tick writes to tvGetCheckNum after the screen is gone.
     */
    private CountDownTimer timer; // 计时器
    private PopupWindowManager popupWindow;
    /**
     * Written only by the phone watcher: true while the trimmed phone text passes isMobile.
     */
    private boolean checkPhone = false;
    /**
     * True while the code field is non-blank, per its watcher; a successful requestCode also sets
     * it.
     */
    private boolean checkNum = false;
    /**
     * Code from the last successful requestCode; null at start and set to an empty string on every
     * phone edit, so a code fetched for one number is not accepted after the number changes.
     */
    private String code;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_login};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        popupWindow = PopupWindowManager.getInstance(this);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        // Both start disabled and are switched on by the watchers below once the input qualifies.
        tvLogin.setClickable(false);
        tvGetCheckNum.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the code field runs the code watcher first, setting checkNum to false,
                // so any phone edit forces the code to be entered again; the stored code is
                // dropped for the same reason.
                etCheckNum.setText("");
                code = "";
                // Blank text hides the tip and blocks requesting a code, a valid mobile allows it,
                // and any other text shows tvPhoneTip and blocks it.
                if (StringUtil.isBlank(editable.toString().trim())) {
                    checkPhone = false;
                    tvPhoneTip.setVisibility(View.GONE);
                    tvGetCheckNum.setClickable(false);
                } else if (StringUtil.isMobile(editable.toString().trim())) {
                    checkPhone = true;
                    tvPhoneTip.setVisibility(View.GONE);
                    tvGetCheckNum.setClickable(true);
                } else {
                    checkPhone = false;
                    tvPhoneTip.setVisibility(View.VISIBLE);
                    tvGetCheckNum.setClickable(false);
                }
                // Same gate as in the code watcher and the checkbox listener; the three copies
                // must stay identical or the button state will depend on which input changed last.
                if (checkPhone && checkNum && checkBox.isChecked()) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.shape_red_bg_login);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.shape_gray_bg_login);
                    tvLogin.setClickable(false);
                }
            }
        });
        etCheckNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only blankness counts here; whether the entry matches code is decided on the
                // login click.
                if (StringUtil.isBlank(editable.toString().trim())) {
                    checkNum = false;
                } else {
                    checkNum = true;
                }
                if (checkPhone && checkNum && checkBox.isChecked()) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.shape_red_bg_login);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.shape_gray_bg_login);
                    tvLogin.setClickable(false);
                }
            }
        });

        checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checkPhone && checkNum && checked) {
                tvLogin.setClickable(true);
                tvLogin.setBackgroundResource(R.drawable.shape_red_bg_login);
            } else {
                tvLogin.setBackgroundResource(R.drawable.shape_gray_bg_login);
                tvLogin.setClickable(false);
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * Reached through the binder's debounced listeners on these four views.
     */
    @OnClick({R.id.tvGetCheckNum, R.id.tvLogin, R.id.tvAgreement, R.id.llAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCheckNum:
                // The phone is checked again because tvGetCheckNum's clickability can be out of
                // step with the text: the countdown's onFinish re-enables it whatever the field
                // then holds.
                if (StringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号");
                } else if (!StringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号");
                } else {
                    // This only opens the popup; the request itself waits for the CHECK_CODE event
                    // in onMessageEvent.
                    popupWindow.showCodeChecked(this, tvGetCheckNum, mDataManager.getValueFromView(etPhone));
                }
                break;
            // Three outcomes: with no stored code and an entry other than the fixed test value, a
            // toast asks for a code; an entry equal to code, or the fixed value together with the
            // test number, sends the request; anything else shows tvCheckNumTip. For example, with
            // code "4821", entering "4821" sends the request and "1111" shows the tip.
            case R.id.tvLogin:
                // 测试账号可使用固定验证码
                if (StringUtil.isBlank(code) && !mDataManager.getValueFromView(etCheckNum).equals("123456")) {
                    mDataManager.showToast("请发送验证码");
                } else if (mDataManager.getValueFromView(etCheckNum).equals(code) || (mDataManager.getValueFromView(etCheckNum).equals("123456") && mDataManager.getValueFromView(etPhone).equals("13000000000"))) {
                    tvCheckNumTip.setVisibility(View.GONE);
                    // login_name is the phone and code is the typed entry; type is fixed at "1",
                    // as in requestCode.
                    Map<String, String> params = new HashMap<>();
                    params.put("login_name", mDataManager.getValueFromEditText(etPhone));
                    params.put("type", "1");
                    params.put("code", mDataManager.getValueFromView(etCheckNum));
                    mModel.requestUserDetail(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            // The member comes from the wzsMember key; no record, or one with a
                            // blank s_type, sends the user to JoinModuleActivity with the phone
                            // without finishing, so back returns here.
                            UserDetailBean bean = JSON.parseObject(response.getString("wzsMember"), UserDetailBean.class);
                            Bundle bundle = new Bundle();
                            if (null == bean) {
                                bundle.putString("phone", mDataManager.getValueFromEditText(etPhone));
                                gotoActivity(JoinModuleActivity.class, bundle);
                            } else if (StringUtil.isBlank(bean.getS_type())) {
                                bundle.putString("phone", mDataManager.getValueFromEditText(etPhone));
                                gotoActivity(JoinModuleActivity.class, bundle);
                            } else {
                                // sm_state 0 and 2 open JoinModuleActivity and close this screen,
                                // 1 and 4 only show a toast and stay, 3 completes the login; any
                                // other value does nothing.
                                switch (bean.getSm_state()) {
                                    case "0":
                                        bundle.putString("phone", mDataManager.getValueFromEditText(etPhone));
                                        gotoActivity(JoinModuleActivity.class, bundle);
                                        finish();
                                        break;
                                    case "1":
                                        mDataManager.showToast("该用户正在审核，请耐心等待");
                                        break;
                                    case "2":
                                        bundle.putString("phone", mDataManager.getValueFromEditText(etPhone));
                                        gotoActivity(JoinModuleActivity.class, bundle);
                                        finish();
                                        break;
                                    case "3":
                                        // 登录成功
                                        saveUserData(bean);
                                        // The member data was saved just before this; finish only
                                        // schedules the close, so the is_login flag and the
                                        // addAlias call with the member id still run afterwards.
                                        gotoActivity(HomeActivity.class);
                                        finish();
                                        mDataManager.saveBooleanTempData("is_login",true);
                                        mDataManager.addAlias(bean.getId(),"android_cooker");
                                        break;
                                    case "4":
                                        mDataManager.showToast("您的账号暂时无法登入，请联系公司客服。");
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
                } else {
                    // 验证码错误
                    tvCheckNumTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvAgreement:
                gotoActivity(AgreementActivity.class);
                break;
            case R.id.llAgree:
                // Tapping the row toggles the box, which fires its listener and recomputes the
                // login button.
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
    }

    /**
     * Requests a code for the current phone, passing the validate value carried by the CHECK_CODE
     * event; on success it restarts the countdown and stores the returned code.
     */
    private void requestCode(String validate) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("res", "1");
        params.put("validate", validate);
        params.put("phone", mDataManager.getValueFromView(etPhone));
        mModel.requestCheckCode(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Cancelling first keeps an earlier countdown from also writing to the button.
                if (null != timer) {
                    timer.cancel();
                }
                // 60000 ms in 1000 ms ticks; the seconds shown are truncated, so 45500 ms left
                // reads 45秒.
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Disabling on every tick overrides the phone watcher, which would
                        // otherwise re-enable the button for a valid number during the countdown.
                        tvGetCheckNum.setClickable(false);
                        tvGetCheckNum.setText((millisUntilFinished / 1000) + "秒");
                        tvGetCheckNum.setBackgroundResource(R.drawable.shape_white_line);
                        tvGetCheckNum.setTextColor(mDataManager.getColor(R.color.white));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends the button becomes a red resend button again.
                        tvGetCheckNum.setText("重发");
                        tvGetCheckNum.setClickable(true);
                        tvGetCheckNum.setBackgroundResource(R.drawable.shape_red_line);
                        tvGetCheckNum.setTextColor(mDataManager.getColor(R.color.red));
                    }
                };
                timer.start();
                JSONObject jsonObject = JSON.parseObject(response.getString("objects"));
                code = jsonObject.getString("code");
                // This sets the flag without recomputing tvLogin; the button only changes when the
                // code field text or another input changes.
                checkNum = true;
                // For the test number the returned code is also written into the field, whose
                // watcher then enables login if the other conditions hold.
                if (mDataManager.getValueFromView(etPhone).equals("13000000000")) {
                    mDataManager.setValueToView(etCheckNum, jsonObject.getString("code"));
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅接收事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with onCreate: the timer is stopped and the EventBus registration removed, so a
        // destroyed instance neither updates views nor receives CHECK_CODE events.
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
        }
        //解订事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread per the annotation, so requestCode and its view updates do too;
     * flags other than CHECK_CODE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.CHECK_CODE:
                requestCode(event.getValue());
                break;
        }
    }

    /**
     * Copies the member record into temp storage under fixed keys; the access token goes under
     * both token_znz and access_token, and s_type under both type and s_type.
     */
    private void saveUserData(UserDetailBean bean) {
        mDataManager.saveTempData("token_znz", bean.getAccess_token());
        mDataManager.saveTempData("id", bean.getId());
        mDataManager.saveTempData("login_name", bean.getLogin_name());
        mDataManager.saveTempData("name", bean.getName());
        mDataManager.saveTempData("org_name", bean.getOrg_name());
        mDataManager.saveTempData("phone", bean.getPhone());
        mDataManager.saveTempData("password", bean.getPassword());
        mDataManager.saveTempData("address", bean.getAddress());
        mDataManager.saveTempData("type", bean.getS_type());
        mDataManager.saveTempData("s_type", bean.getS_type());
        mDataManager.saveTempData("state", bean.getState());
        mDataManager.saveTempData("head_img_path", bean.getHead_img_path());
        mDataManager.saveTempData("group_photo_path", bean.getGroup_photo_path());
        mDataManager.saveTempData("good_at_cook", bean.getGood_at_cook());
        mDataManager.saveTempData("brief_introduction", bean.getBrief_introduction());
        mDataManager.saveTempData("id_card_p_path", bean.getId_card_p_path());
        mDataManager.saveTempData("id_card_s_path", bean.getId_card_s_path());
        mDataManager.saveTempData("he_or_bl_card_path", bean.getHe_or_bl_card_path());
        mDataManager.saveTempData("sm_state", bean.getSm_state());
        mDataManager.saveTempData("sm_state_remark", bean.getSm_state_remark());
        mDataManager.saveTempData("yyzz_state", bean.getYyzz_state());
        mDataManager.saveTempData("yyzz_state_remark", bean.getYyzz_state_remark());
        mDataManager.saveTempData("msg_ctate", bean.getMsg_state());
        mDataManager.saveTempData("create_time", bean.getCreate_time());
        mDataManager.saveTempData("update_time", bean.getUpdate_time());
        mDataManager.saveTempData("sm_sh_time", bean.getSm_sh_time());
        mDataManager.saveTempData("yyzz_sh_time", bean.getYyzz_sh_time());
        mDataManager.saveTempData("access_token", bean.getAccess_token());
        mDataManager.saveTempData("token_time", bean.getToken_time());
        mDataManager.saveTempData("assets", bean.getAssets());
        mDataManager.saveTempData("score", bean.getScore());
    }
}
