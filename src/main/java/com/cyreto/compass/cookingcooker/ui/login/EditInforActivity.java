/*
 * Collects either personal or company details and hands them to the ID-card upload screen.
 * initializeVariate copies s_type and phone from the launching intent, and initializeView needs
 * that done first because it picks which form to show from s_type. On a tap of Next, onViewClicked
 * checks the visible form's required fields in order, and only when all are filled does it put
 * them, with s_type and phone, in a Bundle for UploadIDCardActivity. While the activity exists it
 * is registered on the default EventBus so a finish event can close it.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.eventbus.EventFinish;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善个人信息
 */
public class EditInforActivity extends BaseActivity {
    @Bind(R.id.etName)
    EditTextWithDel etName;
    @Bind(R.id.etIDCard)
    EditTextWithDel etIDCard;
    @Bind(R.id.llPersonal)
    LinearLayout llPersonal;
    @Bind(R.id.etPhone)
    EditTextWithDel etPhone;
    @Bind(R.id.etCompanyName)
    EditTextWithDel etCompanyName;
    @Bind(R.id.etAdress)
    EditTextWithDel etAdress;
    @Bind(R.id.llCompany)
    LinearLayout llCompany;
    @Bind(R.id.tvNext)
    TextView tvNext;

    /**
     * Stays null when the intent has no s_type, and null takes the personal path everywhere.
     */
    private String s_type;
    /**
     * Never read here; it is only passed on unchanged, possibly as null.
     */
    private String phone;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_perfect_infor,1};
    }

    @Override
    protected void initializeVariate() {
        // The hasExtra checks leave a field null rather than overwriting it when the key is
        // absent.
        if(getIntent().hasExtra("s_type")){
            s_type = getIntent().getStringExtra("s_type");
        }
        if(getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("完善资料");
    }

    @Override
    protected void initializeView() {
        // Only the exact string "1" shows the company form; every other value, including an empty
        // or missing one, shows the personal form.
        if ("1".equals(s_type)){//1 企业，其他 个人
            llCompany.setVisibility(View.VISIBLE);
            llPersonal.setVisibility(View.GONE);
        }else{
            llCompany.setVisibility(View.GONE);
            llPersonal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadDataFromServer() {

    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        // Checks stop at the first blank field: with a name given but no contact number, only that
        // toast is shown and nothing opens.
        if ("1".equals(s_type)){
            if (StringUtil.isBlank(mDataManager.getValueFromEditText(etName))) {
                mDataManager.showToast("请输入姓名");
            }else if (StringUtil.isBlank(mDataManager.getValueFromEditText(etPhone))) {
                mDataManager.showToast("请输入联系方式");
            }else if (StringUtil.isBlank(mDataManager.getValueFromEditText(etCompanyName))) {
                mDataManager.showToast("请输入公司名称");
            }else if (StringUtil.isBlank(mDataManager.getValueFromEditText(etAdress))) {
                mDataManager.showToast("请输入地址");
            }else{
                // companyPhone carries the typed contact number, while phone carries the value
                // that came in through the intent.
                Bundle bundle =new Bundle();
                bundle.putString("name",mDataManager.getValueFromEditText(etName));
                bundle.putString("companyPhone",mDataManager.getValueFromEditText(etPhone));
                bundle.putString("s_type",s_type);
                bundle.putString("phone",phone);
                bundle.putString("org_name",mDataManager.getValueFromEditText(etCompanyName));
                bundle.putString("address",mDataManager.getValueFromEditText(etAdress));
                gotoActivity(UploadIDCardActivity.class,bundle);
            }
        }else{
            // The personal path checks only name and ID card, and the company fields are neither
            // checked nor sent.
            if (StringUtil.isBlank(mDataManager.getValueFromEditText(etName))) {
                mDataManager.showToast("请输入姓名");
            }else if (StringUtil.isBlank(mDataManager.getValueFromEditText(etIDCard))) {
                mDataManager.showToast("请输入身份证");
            }else{
                Bundle bundle =new Bundle();
                bundle.putString("name",mDataManager.getValueFromEditText(etName));
                bundle.putString("idcard",mDataManager.getValueFromEditText(etIDCard));
                bundle.putString("s_type",s_type);
                bundle.putString("phone",phone);
                gotoActivity(UploadIDCardActivity.class,bundle);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so the bus holds this activity
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread; any flag other than
     * FINISH_LAST is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event){
        if (event.getFlag() == EventTags.FINISH_LAST){
            activity.finish();
        }
    }
}
