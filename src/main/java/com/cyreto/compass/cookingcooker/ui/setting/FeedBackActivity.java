/*
 * Collects user feedback and posts it through CommonModel. Checking a radio button records a
 * feedback type code in a field. Tapping the toolbar's right-hand text runs requestFeedBack, which
 * checks type, content and contact in that order and shows a toast for the first blank one.
 * Otherwise it sends all three as a string map. A successful response shows a toast and closes the
 * screen.
 */
package com.cyreto.compass.cookingcooker.ui.setting;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.model.CommonModel;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;
import com.cyreto.compass.znzlibray.views.upload_image.EditTextWithLimit;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<CommonModel> {

    @Bind(R.id.tvError1)
    RadioButton tvError1;
    @Bind(R.id.tvError2)
    RadioButton tvError2;
    @Bind(R.id.tvError3)
    RadioButton tvError3;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.etFeekBack)
    EditTextWithLimit etFeekBack;
    @Bind(R.id.etPhone)
    EditTextWithDel etPhone;


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_feed_back,1};
    }

    @Override
    protected void initializeVariate() {
        // requestFeedBack relies on mModel being set here, with the activity passed both as
        // context and as callback.
        mModel = new CommonModel(activity,this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("意见反馈");
        znzToolBar.setNavRightText("提交");
        znzToolBar.setOnNavRightClickListener(view -> requestFeedBack());
    }

    @Override
    protected void initializeView() {
        // Maps each radio id to the type code sent to the server: tvError1 to "0", tvError2 to "1"
        // and tvError3 to "2". Any other id leaves type unchanged.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i){
                case R.id.tvError1:
                    type = "0";
                    break;
                case R.id.tvError2:
                    type = "1";
                    break;
                case R.id.tvError3:
                    type = "2";
                    break;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * Stays null until a radio button is checked, so a submit with nothing chosen stops at the
     * first check with the type toast.
     */
    private String type;
    private void requestFeedBack() {
        if(StringUtil.isBlank(type)){
            mDataManager.showToast("请选择错误类型");
        }else if(StringUtil.isBlank(etFeekBack.getText())){
            mDataManager.showToast("请输入反馈内容");
        }else if(StringUtil.isBlank(mDataManager.getValueFromView(etPhone))){
            mDataManager.showToast("请输入预留手机号或者邮箱");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            // The content is read straight from the EditTextWithLimit, while the contact comes
            // through getValueFromView, the same call the blank check used.
            params.put("content", etFeekBack.getText());
            params.put("contact_information", mDataManager.getValueFromView(etPhone));
            mModel.requestFeedBack(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    mDataManager.showToast("反馈成功");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        }
    }
}
