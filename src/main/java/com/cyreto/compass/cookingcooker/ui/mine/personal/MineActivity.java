/*
 * Shows a user profile built entirely from locally stored temp data and keeps it current while
 * open. initializeView fills the header image, group photo and four text views from keys such as
 * "name" and "phone". The toolbar's right button opens MineEditActivity. That screen saves the
 * same keys and then posts an EventReload with REFRESH_USER_DETAIL. This activity, registered on
 * the default EventBus between onCreate and onDestroy, receives that event on the main thread and
 * re-reads the keys.
 */
package com.cyreto.compass.cookingcooker.ui.mine.personal;

import android.os.Bundle;
import android.view.View;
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

public class MineActivity extends BaseActivity {
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAbstract)
    TextView tvAbstract;
    @Bind(R.id.tvGood_at_cook)
    TextView tvGoodAtCook;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.ivPhoto)
    HttpImageView ivPhoto;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_mine, 1};
    }

    @Override
    protected void initializeVariate() {
    }

    @Override
    protected void initializeNavigation() {
        // The title is left empty; the right toolbar text ("Edit profile") is the only way into
        // the edit screen from here.
        setTitleName("");
        znzToolBar.setNavRightText("编辑资料");
        znzToolBar.setOnNavRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MineEditActivity.class);
            }
        });
    }

    @Override
    protected void initializeView() {
        // These six temp-data keys must match the ones MineEditActivity writes in
        // updateUserDetail, or edits would be saved under a key this screen never reads.
        ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
        ivPhoto.loadSquareImage(mDataManager.readTempData("group_photo_path"));
        mDataManager.setValueToView(tvAbstract, mDataManager.readTempData("brief_introduction"));
        mDataManager.setValueToView(tvGoodAtCook, mDataManager.readTempData("good_at_cook"));
        mDataManager.setValueToView(tvPhone, mDataManager.readTempData("phone"));
        mDataManager.setValueToView(tvName, mDataManager.readTempData("name"));
    }

    @Override
    protected void loadDataFromServer() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate and unregistering in onDestroy keeps each instance
        // subscribed only while it exists; without the unregister, the bus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler updates views. Any flag other than
     * REFRESH_USER_DETAIL is ignored. The body repeats initializeView line for line, so a key
     * added to one must be added to the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReload event) {
        // REFRESH_USER_DETAIL: profile data was edited and saved
        if (event.getFlag() == EventTags.REFRESH_USER_DETAIL) {
            ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
            ivPhoto.loadSquareImage(mDataManager.readTempData("group_photo_path"));
            mDataManager.setValueToView(tvAbstract, mDataManager.readTempData("brief_introduction"));
            mDataManager.setValueToView(tvGoodAtCook, mDataManager.readTempData("good_at_cook"));
            mDataManager.setValueToView(tvPhone, mDataManager.readTempData("phone"));
            mDataManager.setValueToView(tvName, mDataManager.readTempData("name"));
        }
    }
}
