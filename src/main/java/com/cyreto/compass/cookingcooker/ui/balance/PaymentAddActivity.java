/*
 * Form for adding or editing one payout account, chosen by the "name" label extra. initializeView
 * relabels two generic label and edit pairs and prefills them from the temp keys written by
 * BalanceActivity.setData or by an earlier binding here. onViewClicked maps the two edits to
 * request params with a type code and calls requestBinding. On success it writes the entered
 * values back to the same temp keys, posts EventRefresh and closes. The bank case puts the holder
 * name in etGroup1 and the number in etGroup2, and the other two cases reverse that.
 */
package com.cyreto.compass.cookingcooker.ui.balance;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentAddActivity extends BaseActivity<UserModel> {

    @Bind(R.id.tvDiscribe)
    TextView tvDiscribe;
    @Bind(R.id.tvGroup1)
    TextView tvGroup1;
    @Bind(R.id.etGroup1)
    EditText etGroup1;
    @Bind(R.id.etGroup2)
    EditText etGroup2;
    @Bind(R.id.tvGroup2)
    TextView tvGroup2;
    @Bind(R.id.tvStore)
    TextView tvStore;
    /**
     * This stays null when the extra is missing. A switch on a null String then throws
     * NullPointerException in initializeView and in onViewClicked.
     */
    private String name;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_payment_add, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
    }

    @Override
    protected void initializeNavigation() {
        // With a null name, string concatenation puts the text "null" in the title.
        setTitleName("添加" + name);
    }

    @Override
    protected void initializeView() {
        // Each case sets the description and both labels. Each edit field shows the saved value if
        // one exists, or a hint if not. An unknown label leaves the layout's default text.
        switch (name) {
            case "银行卡":
                tvDiscribe.setText("请绑定建设银行卡卡号");
                tvGroup1.setText("持卡人");
                // When no saved value exists, as judged by StringUtil.isBlank, a hint is shown
                // instead of setting text.
                if (StringUtil.isBlank(mDataManager.readTempData("bank_name"))) {
                    etGroup1.setHint("姓名");
                } else {
                    etGroup1.setText(mDataManager.readTempData("bank_name"));
                }
                tvGroup2.setText("卡号");
                if (StringUtil.isBlank(mDataManager.readTempData("bank_code"))) {
                    etGroup2.setHint("卡号");
                } else {
                    etGroup2.setText(mDataManager.readTempData("bank_code"));
                }
                break;
            case "支付宝":
                tvDiscribe.setText("请绑定本人支付宝");
                tvGroup1.setText("支付宝");
                if (StringUtil.isBlank(mDataManager.readTempData("alipay_code"))) {
                    etGroup1.setHint("帐号");
                } else {
                    etGroup1.setText(mDataManager.readTempData("alipay_code"));
                }
                tvGroup2.setText("支付宝姓名");
                if (StringUtil.isBlank(mDataManager.readTempData("alipay_name"))) {
                    etGroup2.setHint("姓名");
                } else {
                    etGroup2.setText(mDataManager.readTempData("alipay_name"));
                }
                break;
            case "微信":
                tvDiscribe.setText("请绑定本人微信");
                tvGroup1.setText("微信号");
                if (StringUtil.isBlank(mDataManager.readTempData("weichat_code"))) {
                    etGroup1.setHint("帐号");
                } else {
                    etGroup1.setText(mDataManager.readTempData("weichat_code"));
                }
                tvGroup2.setText("微信昵称");
                if (StringUtil.isBlank(mDataManager.readTempData("weichat_name"))) {
                    etGroup2.setHint("姓名");
                } else {
                    etGroup2.setText(mDataManager.readTempData("weichat_name"));
                }
                break;
        }
    }

    /**
     * Nothing is loaded from the server. The form is built only from temp data.
     */
    @Override
    protected void loadDataFromServer() {

    }


    @OnClick(R.id.tvStore)
    public void onViewClicked() {
        // An unknown label skips every case and sends an empty map.
        Map<String, String> params = new HashMap<>();
        switch (name) {
            case "银行卡":
                params.put("type", "3");
                // card_type is sent only for the bank case.
                params.put("card_type", "1");
                params.put("name", mDataManager.getValueFromView(etGroup1));
                params.put("account_number", mDataManager.getValueFromView(etGroup2));
                break;
            case "支付宝":
                params.put("type", "2");
                // The fields are read in reverse of the bank case: the name comes from etGroup2
                // and the account from etGroup1. This matches the labels set in initializeView.
                params.put("name", mDataManager.getValueFromView(etGroup2));
                params.put("account_number", mDataManager.getValueFromView(etGroup1));

                break;
            case "微信":
                params.put("type", "1");
                params.put("name", mDataManager.getValueFromView(etGroup2));
                params.put("account_number", mDataManager.getValueFromView(etGroup1));
                break;
        }
        mModel.requestBinding(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // The edit fields are read again when the response arrives, not taken from params.
                switch (name) {
                    case "银行卡":
                        // These keys are the ones onMessageEvent in BalanceActivity reads to
                        // redisplay the account number.
                        mDataManager.saveTempData("bank_name", mDataManager.getValueFromView(etGroup1));
                        mDataManager.saveTempData("bank_code", mDataManager.getValueFromView(etGroup2));
                        break;
                    case "支付宝":
                        mDataManager.saveTempData("alipay_name", mDataManager.getValueFromView(etGroup2));
                        mDataManager.saveTempData("alipay_code", mDataManager.getValueFromView(etGroup1));
                        break;
                    case "微信":
                        mDataManager.saveTempData("weichat_name", mDataManager.getValueFromView(etGroup2));
                        mDataManager.saveTempData("weichat_code", mDataManager.getValueFromView(etGroup1));
                        break;
                }
                // REFRESH_CARD_LIST is the flag BalanceActivity checks, and the label tells it which
                // row to refresh.
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_CARD_LIST, name));
                mDataManager.showToast("绑定成功");
                // The event is posted before finish, and BalanceActivity is still registered, so
                // its row is updated by the time it comes back into view.
                finish();
            }

            @Override
            public void onFail(String msg) {
                // A failure keeps the form open with the entered values and leaves the temp data
                // unchanged.
                super.onFail(msg);
            }
        });
    }
}
