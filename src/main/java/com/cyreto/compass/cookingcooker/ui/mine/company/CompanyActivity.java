/*
 * Shows the profile read-only from values kept in mDataManager's temp store, under keys such as
 * "org_name", "phone" and "head_img_path". The views are filled once in initializeView. They are
 * filled again whenever an EventReload with REFRESH_USER_DETAIL arrives, which CompanyEditActivity
 * posts after a save. The toolbar's right button opens that edit screen. The screen registers with
 * EventBus in onCreate and unregisters in onDestroy, so it can hear the reload while it sits
 * behind the editor.
 */
package com.cyreto.compass.cookingcooker.ui.mine.company;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.eventbus.EventReload;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 *
 */
public class CompanyActivity extends BaseActivity {


    /**
     * These fields are filled by CompanyActivity$$ViewBinder; the ids here must match the lookups
     * there.
     */
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvCompanyName)
    TextView tvCompanyName;
    @Bind(R.id.tvAbstract)
    TextView tvAbstract;
    @Bind(R.id.tvGood_at_cook)
    TextView tvGoodAtCook;
    /**
     * "address" is shown here, but CompanyEditActivity has no field for it, so this view only
     * changes if that key is written elsewhere.
     */
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvName)
    TextView tvName;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_company, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("个人中心");
        znzToolBar.setNavRightText("编辑资料");
        // The editor reports back through the EventReload it posts on save, not through an
        // activity result.
        znzToolBar.setOnNavRightClickListener(v -> gotoActivity(CompanyEditActivity.class));
    }

    @Override
    protected void initializeView() {
        // Reads each field from the temp store; CompanyEditActivity writes the same keys, except
        // "address", after a successful save.
        ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
        mDataManager.setValueToView(tvCompanyName, mDataManager.readTempData("org_name"));
        mDataManager.setValueToView(tvAbstract, mDataManager.readTempData("brief_introduction"));
        mDataManager.setValueToView(tvGoodAtCook, mDataManager.readTempData("good_at_cook"));
        mDataManager.setValueToView(tvAddress, mDataManager.readTempData("address"));
        mDataManager.setValueToView(tvPhone, mDataManager.readTempData("phone"));
        mDataManager.setValueToView(tvName, mDataManager.readTempData("name"));
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The MAIN thread mode on onMessageEvent makes its view updates run on the UI thread,
        // whichever thread posts the event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This matches the registration in onCreate, so the bus releases the activity and no event
        // reaches its destroyed views.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReload event) {
        // Only REFRESH_USER_DETAIL, which CompanyEditActivity posts after a successful save,
        // reloads the views; other EventReload flags are ignored. This repeats the reads in
        // initializeView, so a new field must be added in both places.
        if (event.getFlag() == EventTags.REFRESH_USER_DETAIL) {
            ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
            mDataManager.setValueToView(tvCompanyName, mDataManager.readTempData("org_name"));
            mDataManager.setValueToView(tvAbstract, mDataManager.readTempData("brief_introduction"));
            mDataManager.setValueToView(tvGoodAtCook, mDataManager.readTempData("good_at_cook"));
            mDataManager.setValueToView(tvAddress, mDataManager.readTempData("address"));
            mDataManager.setValueToView(tvPhone, mDataManager.readTempData("phone"));
            mDataManager.setValueToView(tvName, mDataManager.readTempData("name"));
        }
    }
}
