/*
 * Lets the user edit the profile's text fields and two images, then saves them to the server and
 * to local temp data. The fields start filled from the same temp keys MineActivity shows. Tapping
 * an image row opens a single-photo picker, uploads the first chosen file through commonModel and
 * keeps the returned filePath in headerUrl or photo. The toolbar's Done button calls
 * updateUserDetail, which sends the id, the text fields and any uploaded paths. On success it
 * writes them back to temp data, posts REFRESH_USER_DETAIL so the profile screen reloads, and
 * closes.
 */
package com.cyreto.compass.cookingcooker.ui.mine.personal;

import android.view.View;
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

public class MineEditActivity extends BaseActivity<UserModel> {
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.llHeader)
    LinearLayout llHeader;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etAbstract)
    EditText etAbstract;
    @Bind(R.id.etGood_at_cook)
    EditText etGoodAtCook;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.ivPhoto)
    HttpImageView ivPhoto;
    @Bind(R.id.llPhoto)
    LinearLayout llPhoto;
    /**
     * Used only to upload picked images; user updates go through mModel.
     */
    private CommonModel commonModel;
    /**
     * Server path of a newly uploaded header image, null until an upload succeeds. While it is
     * blank, updateUserDetail omits head_img_path, so the server and temp data keep the old image.
     */
    private String headerUrl;
    /**
     * Same role as headerUrl for the group photo, controlling whether group_photo_path is sent and
     * saved.
     */
    private String photo;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_edit_mine, 1};
    }

    @Override
    protected void initializeVariate() {
        // mModel comes from BaseActivity<UserModel> and must exist before updateUserDetail calls
        // requestUpdateUser.
        mModel = new UserModel(activity, this);
        commonModel = new CommonModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("编辑资料");
        setNavLeftGone();
        // The left button ("Cancel") only finishes. Edits, and any paths from uploads already
        // done, are never sent or saved locally.
        znzToolBar.setOnNavLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        znzToolBar.setNavRightText("完成");
        znzToolBar.setNavLeft("取消");
        // The right button ("Done") is the only path that sends the update.
        znzToolBar.setOnNavRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserDetail();
            }
        });
    }

    @Override
    protected void initializeView() {
        // The images show the stored paths until an upload replaces them in view and in headerUrl
        // or photo.
        ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
        ivPhoto.loadSquareImage(mDataManager.readTempData("group_photo_path"));
        mDataManager.setValueToView(etAbstract, mDataManager.readTempData("brief_introduction"));
        mDataManager.setValueToView(etGoodAtCook, mDataManager.readTempData("good_at_cook"));
        mDataManager.setValueToView(etPhone, mDataManager.readTempData("phone"));
        mDataManager.setValueToView(etName, mDataManager.readTempData("name"));
    }

    @Override
    protected void loadDataFromServer() {
    }


    @OnClick({R.id.llHeader, R.id.llPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llHeader:
                // Only onSuccess does anything; the start, cancel, finish and error callbacks are
                // empty, so a cancelled or failed pick leaves the current image and headerUrl
                // unchanged.
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        // Only the first selected path is uploaded; an empty list skips the
                        // upload.
                        if (photoList.size() > 0) {
                            //上传图片
                            commonModel.uploadImage(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    super.onSuccess(response);
                                    // The returned filePath is shown at once and kept for the
                                    // save. If the upload fails, onFail only defers to the base
                                    // listener and headerUrl keeps its earlier value (null or a
                                    // previous upload).
                                    headerUrl = response.getString("filePath");
                                    ivHeader.loadHeaderImageWithBoder(headerUrl);
                                }

                                @Override
                                public void onFail(String error) {
                                    super.onFail(error);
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
                break;
            case R.id.llPhoto:
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        // Same flow as the header branch; the result goes into photo and ivPhoto.
                        if (photoList.size() > 0) {
                            //上传图片
                            commonModel.uploadImage(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    super.onSuccess(response);
                                    photo = response.getString("filePath");
                                    ivPhoto.loadSquareImage(photo);
                                }

                                @Override
                                public void onFail(String error) {
                                    super.onFail(error);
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
                });
                break;
        }
    }

    /**
     * Builds the update from the current field values. For example, if only the header was
     * re-uploaded, params hold id, head_img_path, name, good_at_cook, phone and
     * brief_introduction, with no group_photo_path. The text fields are always sent even when
     * unchanged.
     */
    private void updateUserDetail() {
        Map<String, String> params = new HashMap<String, String>();
        // The user id comes from temp data, not from any edit field.
        params.put("id", mDataManager.readTempData("id"));
        if (!StringUtil.isBlank(headerUrl)) {
            params.put("head_img_path", headerUrl);
        }
        if (!StringUtil.isBlank(photo)) {
            params.put("group_photo_path", photo);
        }
        params.put("name", mDataManager.getValueFromView(etName));
        params.put("good_at_cook", mDataManager.getValueFromView(etGoodAtCook));
        params.put("phone", mDataManager.getValueFromView(etPhone));
        params.put("brief_introduction", mDataManager.getValueFromView(etAbstract));
        mModel.requestUpdateUser(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Text values are read again from the edit fields when the response arrives, not
                // taken from params, so they match what is on screen at that moment.
                mDataManager.saveTempData("name", mDataManager.getValueFromView(etName));
                mDataManager.saveTempData("phone", mDataManager.getValueFromView(etPhone));
                if (!StringUtil.isBlank(headerUrl)) {
                    mDataManager.saveTempData("head_img_path", headerUrl);
                }
                if (!StringUtil.isBlank(photo)) {
                    mDataManager.saveTempData("group_photo_path", photo);
                }
                mDataManager.saveTempData("good_at_cook", mDataManager.getValueFromView(etGoodAtCook));
                mDataManager.saveTempData("brief_introduction", mDataManager.getValueFromView(etAbstract));
                // REFRESH_USER_DETAIL: tells the profile screen to reload
                EventBus.getDefault().post(new EventReload(EventTags.REFRESH_USER_DETAIL));
                mDataManager.showToast("修改成功");
                finish();
            }

            // On failure nothing is saved and the screen stays open with the edits intact, so the
            // user can tap Done again.
            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }
}
