/*
 * Edits the profile held in mDataManager's temp store, starting from fields prefilled with the
 * stored values. Tapping the header row picks one photo and uploads it through CommonModel,
 * keeping the returned path in headerUrl. The "完成" button sends the edited values with
 * UserModel.requestUpdateUser. Only on success are they written back to the temp store and an
 * EventReload posted so CompanyActivity redraws, after which the screen closes. "取消" closes it
 * with nothing sent or saved.
 */
package com.cyreto.compass.cookingcooker.ui.mine.company;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.eventbus.EventReload;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.CommonModel;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑资料
 *
 */
public class CompanyEditActivity extends BaseActivity<UserModel> {


    /**
     * This model is used only for the image upload; profile updates go through mModel.
     */
    private CommonModel commonModel;
    /**
     * Stays null until an upload succeeds. While it is blank, neither the request nor the temp
     * store gets a new image path, so the old picture is kept. A later upload overwrites an
     * earlier path.
     */
    private String headerUrl;
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.llHeader)
    LinearLayout llHeader;
    @Bind(R.id.etCompanyName)
    EditText etCompanyName;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etGood_at_cook)
    EditText etGoodAtCook;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etAbstract)
    EditText etAbstract;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_edit_company, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        // Both models are created here because the header click and the save button each need one
        // before any request is sent.
        commonModel = new CommonModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("编辑资料");

        setNavLeftGone();
        // The left button closes the screen without touching the temp store, so cancelled edits
        // are lost.
        znzToolBar.setOnNavLeftClickListener(v -> finish());
        znzToolBar.setNavRightText("完成");
        znzToolBar.setNavLeft("取消");
        // The edits are sent only when this button is tapped.
        znzToolBar.setOnNavRightClickListener(v -> updateUserDetail());
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void initializeView() {
        // Prefills from the same keys CompanyActivity reads; "address" is neither edited nor sent
        // from this screen.
        ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
        mDataManager.setValueToView(etCompanyName, mDataManager.readTempData("org_name"));
        mDataManager.setValueToView(etAbstract, mDataManager.readTempData("brief_introduction"));
        mDataManager.setValueToView(etGoodAtCook, mDataManager.readTempData("good_at_cook"));
        mDataManager.setValueToView(etPhone, mDataManager.readTempData("phone"));
        mDataManager.setValueToView(etName, mDataManager.readTempData("name"));
    }

    @OnClick(R.id.llHeader)
    public void onViewClicked() {
        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // An empty list uploads nothing.
                if (photoList.size() > 0) {
                    // Only the first photo is used, matching the single-select picker.
                    commonModel.uploadImage(photoList.get(0), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            // The new path stays only in memory until the save succeeds. If an
                            // upload fails, headerUrl keeps whatever value it had before.
                            headerUrl = response.getString("filePath");
                            ivHeader.loadHeaderImageWithBoder(headerUrl);
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);

                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        }, true);
    }

    private void updateUserDetail() {
        Map<String, String> params = new HashMap<>();
        // The record to update is chosen by the "id" in the temp store, not by anything on this
        // screen.
        params.put("id", mDataManager.readTempData("id"));
        // The image path is sent only after a successful upload, so the server's image stays the
        // same when no photo was picked.
        if (!StringUtil.isBlank(headerUrl)) {
            params.put("head_img_path", headerUrl);
        }
        // Every text field is sent even when unchanged, each read from its view at the moment of
        // the tap.
        params.put("org_name", mDataManager.getValueFromView(etCompanyName));
        params.put("name", mDataManager.getValueFromView(etName));
        params.put("good_at_cook", mDataManager.getValueFromView(etGoodAtCook));
        params.put("phone", mDataManager.getValueFromView(etPhone));
        params.put("brief_introduction", mDataManager.getValueFromView(etAbstract));

        mModel.requestUpdateUser(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // These values are read from the views again when the reply arrives, not taken
                // from the params map that was sent.
                mDataManager.saveTempData("name", mDataManager.getValueFromView(etName));
                mDataManager.saveTempData("org_name", mDataManager.getValueFromView(etCompanyName));
                mDataManager.saveTempData("phone", mDataManager.getValueFromView(etPhone));
                // The same blank check as in the request, so the stored path changes only when a
                // new one was sent.
                if (!StringUtil.isBlank(headerUrl)) {
                    mDataManager.saveTempData("head_img_path", headerUrl);
                }
                mDataManager.saveTempData("good_at_cook", mDataManager.getValueFromView(etGoodAtCook));
                mDataManager.saveTempData("brief_introduction", mDataManager.getValueFromView(etAbstract));

                // REFRESH_USER_DETAIL must equal the value checked in CompanyActivity.onMessageEvent.
                // It is posted before finish so the screen below is refreshed when it shows again.
                EventBus.getDefault().post(new EventReload(EventTags.REFRESH_USER_DETAIL));
                mDataManager.showToast("修改成功");
                finish();
            }

            @Override
            public void onFail(String message) {
                // On failure nothing is written to the temp store and the screen stays open, so
                // the user can tap "完成" again.
                super.onFail(message);

            }
        });
    }
}
