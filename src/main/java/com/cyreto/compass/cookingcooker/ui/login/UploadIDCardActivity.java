/*
 * Collects ID card images, plus a third card image when s_type is "0", for a user whose profile
 * data arrives in Intent extras, then submits them. Each upload button opens a single-photo
 * picker, uploads the chosen file through commonModel, and stores the returned filePath in
 * positiveIdCard, negativeIdCard or healthyCard while showing it in the matching image view.
 * Submit checks those paths, then either updates the stored user directly or registers first
 * through requestRegist, whose saveUserData writes the returned member to temp data before calling
 * uploadUser. A successful update shows the llToast overlay, posts EventFinish and sets checked,
 * which onBackPressed reads.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.UserDetailBean;
import com.cyreto.compass.cookingcooker.eventbus.EventFinish;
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

public class UploadIDCardActivity extends BaseActivity<UserModel> {
    @Bind(R.id.ivZheng)
    HttpImageView ivZheng;
    @Bind(R.id.tvUploadZheng)
    TextView tvUploadZheng;
    @Bind(R.id.ivFan)
    HttpImageView ivFan;
    @Bind(R.id.tvUploadFan)
    TextView tvUploadFan;
    @Bind(R.id.ivHealth)
    HttpImageView ivHealth;
    @Bind(R.id.tvUploadHealth)
    TextView tvUploadHealth;
    @Bind(R.id.llToast)
    LinearLayout llToast;
    @Bind(R.id.llUploadHealth)
    LinearLayout llUploadHealth;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.ivCancal)
    ImageView ivCancal;
    /**
     * s_type "0" selects the variant that needs the third image and sends id_card; any other
     * value, including null when the extra is absent, sends the organisation fields instead.
     */
    private String s_type;

    private String name;
    private String phone;
    private String companyPhone;
    private String org_name;
    private String address;
    private String idcard;
    /**
     * These are server paths taken from the filePath field of an upload response; each stays null
     * until its upload succeeds, which is what submit checks.
     */
    private String positiveIdCard;
    private String negativeIdCard;
    private String healthyCard;
    private CommonModel commonModel;
    /**
     * This is set only after requestUpdateUser succeeds; onBackPressed then also routes to
     * LoginActivity.
     */
    private boolean checked = false;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_upload_idcard, 1};
    }

    @Override
    protected void initializeVariate() {
        // mModel serves the register and update requests; commonModel serves only the image
        // uploads.
        mModel = new UserModel(activity, this);
        commonModel = new CommonModel(activity, this);
        // Each field is set only when its extra is present, so a missing extra leaves null, which
        // later goes into the request params as is.
        if (getIntent().hasExtra("s_type")) {
            s_type = getIntent().getStringExtra("s_type");
        }
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent().hasExtra("companyPhone")) {
            companyPhone = getIntent().getStringExtra("companyPhone");
        }

        if (getIntent().hasExtra("org_name")) {
            org_name = getIntent().getStringExtra("org_name");
        }
        if (getIntent().hasExtra("address")) {
            address = getIntent().getStringExtra("address");
        }
        if (getIntent().hasExtra("idcard")) {
            idcard = getIntent().getStringExtra("idcard");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("上传证件照片");
    }

    @Override
    protected void initializeView() {
        //Toast  1：审核中
        if (StringUtil.isBlank(mDataManager.readTempData("sm_state"))) {
            llToast.setVisibility(View.GONE);
        } else if (mDataManager.readTempData("sm_state").equals("1")) {
            llToast.setVisibility(View.VISIBLE);
        } else {
            llToast.setVisibility(View.GONE);
        }
        // Only s_type "0" shows the third upload row; the third check in submit uses the same
        // test, so the row and the requirement stay in step.
        if ("0".equals(s_type)) {
            llUploadHealth.setVisibility(View.VISIBLE);
        } else {
            llUploadHealth.setVisibility(View.GONE);
        }
        // Swallow touches so the views under the toast stay inactive
        llToast.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @OnClick({R.id.tvUploadZheng, R.id.tvUploadFan, R.id.tvUploadHealth, R.id.tvSubmit, R.id.ivCancal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUploadZheng:
                // The picker opens in single mode; only the first path in photoList is uploaded,
                // and an empty list does nothing. A failed upload leaves positiveIdCard as it was,
                // so an earlier successful image still counts.
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        if (photoList.size() > 0) {
                            commonModel.uploadImage(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    super.onSuccess(response);
                                    positiveIdCard = response.getString("filePath");
                                    ivZheng.loadRectImage(positiveIdCard);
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
                }, false);
                break;
            case R.id.tvUploadFan:
                // This case follows the same flow as tvUploadZheng, writing negativeIdCard and
                // showing it in ivFan.
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        if (photoList.size() > 0) {
                            commonModel.uploadImage(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    super.onSuccess(response);
                                    negativeIdCard = response.getString("filePath");
                                    ivFan.loadRectImage(negativeIdCard);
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
                }, false);
                break;
            case R.id.tvUploadHealth:
                // This case follows the same flow, writing healthyCard and showing it in ivHealth;
                // its row is visible only when s_type is "0".
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        if (photoList.size() > 0) {
                            commonModel.uploadImage(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    super.onSuccess(response);
                                    healthyCard = response.getString("filePath");
                                    ivHealth.loadRectImage(healthyCard);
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
                }, false);
                break;
            case R.id.tvSubmit:
                // The checks run in order and stop at the first blank path, so each tap shows at
                // most one toast; the third image is required only when s_type is "0".
                if (StringUtil.isBlank(positiveIdCard)) {
                    mDataManager.showToast("请上传身份证正面照片");
                } else if (StringUtil.isBlank(negativeIdCard)) {
                    mDataManager.showToast("请上传身份证反面照片");
                } else if ("0".equals(s_type) && StringUtil.isBlank(healthyCard)) {
                    mDataManager.showToast("请上传健康证照片");
                } else {
                    // With no stored login_name, the user is registered first. If the stored
                    // login_name equals phone, the existing account is updated directly. A
                    // different stored login_name also leads to registration, so the new account's
                    // id is saved before the update.
                    if (StringUtil.isBlank(mDataManager.readTempData("login_name"))) {
                        requestRegist();
                    } else {
                        if (phone.equals(mDataManager.readTempData("login_name"))) {
                            uploadUser();
                        } else {
                            requestRegist();
                        }
                    }
                }
                break;
            case R.id.ivCancal:
                // CLEAR_TOP returns to an existing LoginActivity in the task and closes the
                // activities above it, including this one, instead of stacking a new copy.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    private void uploadUser() {
        Map<String, String> params = new HashMap<>();
        // The image paths are always sent with sm_state "1". id is read from temp data, which
        // saveUserData has just refreshed when this runs after registration.
        params.put("id_card_p_path", positiveIdCard);
        params.put("id_card_s_path", negativeIdCard);
        params.put("sm_state", "1");
        params.put("id", mDataManager.readTempData("id"));
        params.put("name", name);
        // For example, s_type "0" sends the third image path and idcard, while s_type "1" or null
        // sends org_name, companyPhone under the key phone, and address instead.
        if ("0".equals(s_type)) {
            params.put("he_or_bl_card_path", healthyCard);
            params.put("id_card", idcard);
        } else {
            params.put("org_name", org_name);
            params.put("phone", companyPhone);
            params.put("address", address);
        }
        mModel.requestUpdateUser(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The touch-swallowing overlay now blocks further edits. EventFinish(FINISH_LAST)
                // is posted for subscribers elsewhere, and checked changes how back behaves.
                llToast.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventFinish(EventTags.FINISH_LAST));
                checked = true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    /**
     * Registers login_name phone with type "1" and the current s_type. On success, the wzsMember
     * string is parsed into a UserDetailBean and passed to saveUserData, which ends by calling
     * uploadUser, so a failed registration never sends the images.
     */
    private void requestRegist() {
        final Map<String, String> params = new HashMap<>();
        params.put("login_name", phone);
        params.put("type", "1");
        params.put("s_type", s_type);
        mModel.requestRegist(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                UserDetailBean userInfoBean = JSON.parseObject(response.getString("wzsMember"), UserDetailBean.class);
                saveUserData(userInfoBean);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    private void saveUserData(UserDetailBean userDetailBean) {
        // Each member field is written to temp data under its own key. The access token is stored
        // under both "token_znz" and "access_token", and s_type under both "type" and "s_type".
        mDataManager.saveTempData("token_znz", userDetailBean.getAccess_token());
        mDataManager.saveTempData("id", userDetailBean.getId());
        mDataManager.saveTempData("login_name", userDetailBean.getLogin_name());
        mDataManager.saveTempData("name", userDetailBean.getName());
        mDataManager.saveTempData("org_name", userDetailBean.getOrg_name());
        mDataManager.saveTempData("phone", userDetailBean.getPhone());
        mDataManager.saveTempData("password", userDetailBean.getPassword());
        mDataManager.saveTempData("address", userDetailBean.getAddress());
        mDataManager.saveTempData("type", userDetailBean.getS_type());
        mDataManager.saveTempData("s_type", userDetailBean.getS_type());
        mDataManager.saveTempData("state", userDetailBean.getState());
        mDataManager.saveTempData("head_img_path", userDetailBean.getHead_img_path());
        mDataManager.saveTempData("group_photo_path", userDetailBean.getGroup_photo_path());
        mDataManager.saveTempData("good_at_cook", userDetailBean.getGood_at_cook());
        mDataManager.saveTempData("brief_introduction", userDetailBean.getBrief_introduction());
        mDataManager.saveTempData("id_card_p_path", userDetailBean.getId_card_p_path());
        mDataManager.saveTempData("id_card_s_path", userDetailBean.getId_card_s_path());
        mDataManager.saveTempData("he_or_bl_card_path", userDetailBean.getHe_or_bl_card_path());

        mDataManager.saveTempData("sm_state", userDetailBean.getSm_state());
        mDataManager.saveTempData("sm_state_remark", userDetailBean.getSm_state_remark());
        mDataManager.saveTempData("yyzz_state", userDetailBean.getYyzz_state());
        mDataManager.saveTempData("yyzz_state_remark", userDetailBean.getYyzz_state_remark());
        // The msg_state value is stored under the key "msg_ctate", so readers must use that key.
        mDataManager.saveTempData("msg_ctate", userDetailBean.getMsg_state());
        mDataManager.saveTempData("create_time", userDetailBean.getCreate_time());
        mDataManager.saveTempData("update_time", userDetailBean.getUpdate_time());
        mDataManager.saveTempData("sm_sh_time", userDetailBean.getSm_sh_time());
        mDataManager.saveTempData("yyzz_sh_time", userDetailBean.getYyzz_sh_time());
        mDataManager.saveTempData("access_token", userDetailBean.getAccess_token());
        mDataManager.saveTempData("token_time", userDetailBean.getToken_time());
        mDataManager.saveTempData("assets", userDetailBean.getAssets());
        mDataManager.saveTempData("score", userDetailBean.getScore());

        // This call must come last, because uploadUser reads "id" from temp data, which holds the
        // new member's id only after the writes above.
        uploadUser();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. When checked is true, LoginActivity is then started with
        // CLEAR_TOP, and finish is called in either case.
        super.onBackPressed();
        if (checked) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
