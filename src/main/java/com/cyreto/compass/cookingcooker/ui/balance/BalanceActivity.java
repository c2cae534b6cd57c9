/*
 * Shows the user's balance and the three bound payout accounts (codes 1, 2 and 3), and opens the
 * add or edit form for each. loadDataFromServer sends two requests. The balance response is stored
 * as temp data "assets" and then shown. The card-list response fills cardList, and setData copies
 * each entry's name and account number into per-type temp keys and shows the number.
 * PaymentAddActivity reads those same keys to prefill its form. After a successful binding it
 * posts an EventRefresh, and onMessageEvent uses it to show the newly saved number. The activity
 * is registered with EventBus from onCreate until onDestroy.
 */
package com.cyreto.compass.cookingcooker.ui.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.CardListBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends BaseActivity<UserModel> {


    /**
     * These fields are filled by BalanceActivity$$ViewBinder and set to null again by its unbind.
     */
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvBankCard)
    TextView tvBankCard;
    @Bind(R.id.llBankCard)
    LinearLayout llBankCard;
    @Bind(R.id.tvZhiFuBao)
    TextView tvZhiFuBao;
    @Bind(R.id.llZhiFuBao)
    LinearLayout llZhiFuBao;
    @Bind(R.id.tvWeiChat)
    TextView tvWeiChat;
    @Bind(R.id.llWeiChat)
    LinearLayout llWeiChat;
    @Bind(R.id.llIncome)
    LinearLayout llIncome;
    /**
     * Written only by requestCardList's success callback. setData walks every entry in it.
     */
    private List<CardListBean> cardList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_balance, 1};
    }

    @Override
    protected void initializeVariate() {
        // Both requests in loadDataFromServer go through this model.
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的余额");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {
        // The two requests write to separate views and temp keys, so neither result depends on the
        // other.
        requestBalance();
        requestCardList();
    }

    /**
     * One handler serves all four rows. The three account rows open PaymentAddActivity with a
     * label under "name". llIncome opens IncomeActivity with no extras.
     */
    @OnClick({R.id.llBankCard, R.id.llZhiFuBao, R.id.llWeiChat, R.id.llIncome})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.llBankCard:
                bundle = new Bundle();
                // The label must exactly equal the case strings in PaymentAddActivity and in
                // onMessageEvent. A mismatch leaves the form blank and the refresh ignored.
                bundle.putString("name", "银行卡");
                gotoActivity(PaymentAddActivity.class, bundle);
                break;
            case R.id.llZhiFuBao:
                bundle = new Bundle();
                bundle.putString("name", "支付宝");
                gotoActivity(PaymentAddActivity.class, bundle);
                break;
            case R.id.llWeiChat:
                bundle = new Bundle();
                bundle.putString("name", "微信");
                gotoActivity(PaymentAddActivity.class, bundle);
                break;
            case R.id.llIncome:
                gotoActivity(IncomeActivity.class);
                break;
        }
    }


    private void requestBalance() {
        mModel.requestBalance(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // "objects" is read as a string and parsed a second time. The balance is then
                // written to temp data and read back, so the view shows exactly what was stored.
                JSONObject jsonObject = JSONObject.parseObject(data.getString("objects"));
                mDataManager.saveTempData("assets", jsonObject.getString("assets"));
                mDataManager.setValueToView(tvBalance, mDataManager.readTempData("assets"));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void requestCardList() {
        mModel.requestCardList(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // Parses the "objects" array into CardListBean entries and appends them to the
                // existing list before it is shown.
                cardList.addAll(JSON.parseArray(data.getString("objects"), CardListBean.class));
                setData();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    //1微信2支付宝3银行卡
    private void setData() {
        // With an empty list, all three account views keep their layout text.
        if (cardList.size() > 0) {
            for (CardListBean cardListBean : cardList) {
                // Switching on a String throws NullPointerException when the type is null. Types
                // other than "1", "2" and "3" are skipped. If two entries share a type, the later
                // one overwrites both the temp keys and the view.
                switch (cardListBean.getType()) {
                    case "1":
                        // These name and code keys are the ones PaymentAddActivity reads to
                        // prefill its two edit fields.
                        mDataManager.saveTempData("weichat_name", cardListBean.getName());
                        mDataManager.saveTempData("weichat_code", cardListBean.getAccount_number());
                        mDataManager.setValueToView(tvWeiChat, cardListBean.getAccount_number());
                        break;
                    case "2":
                        mDataManager.saveTempData("alipay_name", cardListBean.getName());
                        mDataManager.saveTempData("alipay_code", cardListBean.getAccount_number());
                        mDataManager.setValueToView(tvZhiFuBao, cardListBean.getAccount_number());
                        break;
                    case "3":
                        mDataManager.saveTempData("bank_name", cardListBean.getName());
                        mDataManager.saveTempData("bank_code", cardListBean.getAccount_number());
                        mDataManager.setValueToView(tvBankCard, cardListBean.getAccount_number());
                        break;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the activity stays registered until onDestroy, it also receives refresh events
        // posted while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, so the handler can set text views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // REFRESH_CARD_LIST must match the flag PaymentAddActivity posts after a successful
        // binding. The account number comes from temp data, which that screen saves before posting.
        if (event.getFlag() == EventTags.REFRESH_CARD_LIST) {
            // Any label other than the three known ones is ignored.
            switch (event.getValue()) {
                case "银行卡":
                    mDataManager.setValueToView(tvBankCard, mDataManager.readTempData("bank_code"));
                    break;
                case "支付宝":
                    mDataManager.setValueToView(tvZhiFuBao, mDataManager.readTempData("alipay_code"));
                    break;
                case "微信":
                    mDataManager.setValueToView(tvWeiChat, mDataManager.readTempData("weichat_code"));
                    break;
            }
        }
    }


}
