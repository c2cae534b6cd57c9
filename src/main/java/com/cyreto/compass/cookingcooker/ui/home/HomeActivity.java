/*
 * Runs the cook's home screen, with a two-tab order pager, a side drawer holding profile info and
 * menu entries, and a toolbar with message and date icons. On start it sets up periodic location
 * reporting, then loadDataFromServer checks the user's account on the server. Only an account in
 * the accepted state has its details saved to the temp store and goes on to the update check. That
 * check either shows an update dialog or fetches the unread message count. Many views read values
 * from mDataManager's temp store, and several flows write back to it. EventBus events refresh the
 * unread badge, the drawer profile and the tab counts while the screen is alive.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nineoldandroids.view.ViewHelper;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.ViewpageAdapter;
import com.cyreto.compass.cookingcooker.bean.MessageListBean;
import com.cyreto.compass.cookingcooker.bean.UpdateBean;
import com.cyreto.compass.cookingcooker.bean.UserDetailBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventReload;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.CommonModel;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.cookingcooker.ui.balance.BalanceActivity;
import com.cyreto.compass.cookingcooker.ui.food.CompanyPackageActivity;
import com.cyreto.compass.cookingcooker.ui.food.UploadFoodActivity;
import com.cyreto.compass.cookingcooker.ui.login.LoginActivity;
import com.cyreto.compass.cookingcooker.ui.message.MessageListActivity;
import com.cyreto.compass.cookingcooker.ui.mine.company.CompanyActivity;
import com.cyreto.compass.cookingcooker.ui.mine.personal.MineActivity;
import com.cyreto.compass.cookingcooker.ui.setting.SettingActivity;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class HomeActivity extends BaseActivity<UserModel> {
    @Bind(R.id.vpCommon)
    ViewPager vpCommon;
    @Bind(R.id.tabCommon)
    TabLayout tabCommon;
    /**
     * Tab titles, index 0 for pending and 1 for processed; the event handler below rewrites these
     * two slots in place, so the list must keep exactly this order.
     */
    private List<String> tabNames = new ArrayList<String>();
    /**
     * Kept parallel to tabNames; the fragment at each index belongs with the title at that index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewpageAdapter viewpageAdapter;
    private FragmentManager fragmentManager;

    @Bind(R.id.drawLayout)
    DrawerLayout drawLayout;
    /**
     * The drawer panel that openDrawer, closeDrawer and isDrawerOpen act on; it is null until
     * initializeView looks it up.
     */
    private View viewLeft;

    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.llMine)
    LinearLayout llMine;

    /**
     * Working copy of the stored "state" value, "0" or something else. The status toggle flips it
     * before its request finishes and restores it from the store on failure.
     */
    private String state;
    @Bind(R.id.ivStatus)
    ImageView ivStatus;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvLoad)
    TextView tvLoad;
    @Bind(R.id.tvCommand)
    TextView tvCommand;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvSetting)
    TextView tvSetting;

    private CommonModel commonModel;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_home, 1};
    }

    @Override
    protected void initializeVariate() {
        // Both models get the activity as context and this as a second argument; commonModel
        // handles unread counts and update checks.
        commonModel = new CommonModel(activity, this);
        mModel = new UserModel(activity, this);

        fragmentManager = getSupportFragmentManager();
        // The listener is registered and the options are set before any start call, so every fix
        // reaches LocationListenner with these options.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new LocationListenner());
        initLocationOptions();
        // Requests both location permissions; the callback starts the client again only when all
        // were granted.
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            mLocClient.start();
                        }
                    }
                });
        // start is also called at once, without waiting for the permission result.
        mLocClient.start();
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的订单");
        // The default left nav is hidden and replaced by an icon that opens the drawer; the right
        // icons open the message list and the date screen.
        setNavLeftGone();
        znzToolBar.setNavLeft(R.mipmap.tabhome);
        znzToolBar.setNavRightImg(R.mipmap.meassage);
        znzToolBar.setNavRightImg2(R.mipmap.time);
        znzToolBar.setOnNavLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawLayout.openDrawer(viewLeft);
            }
        });
        znzToolBar.setOnIconRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MessageListActivity.class);
            }
        });
        znzToolBar.setOnIconRightClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(DateActivity.class);
            }
        });
    }

    private void initLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // 1000 * 60 * 10 = 600000 ms, so the client reports about every ten minutes, and each
        // report triggers a location upload in LocationListenner.
        int span = 1000 * 60 * 10;// 10分钟
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
    }

    @Override
    protected void initializeView() {
        // Reads values stored by an earlier session or by saveUserData. At this point checkUser
        // has not finished, so the drawer shows the previously stored profile.
        state = mDataManager.readTempData("state");
        // "0" shows the open icon with 接单中; any other value shows the off icon with 休息中. The
        // toggle and its success callback repeat the same mapping.
        if (state.equals("0")) {
            ivStatus.setImageResource(R.mipmap.open);
            tvStatus.setText("接单中");
        } else {
            ivStatus.setImageResource(R.mipmap.off);
            tvStatus.setText("休息中");
        }
        ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
        // s_type "1" switches the drawer to the company labels, with 公司套餐 and org_name. Any other
        // value uses 菜品上传 and the personal name. onViewClicked and the REFRESH_USER_DETAIL handler
        // branch on the same value.
        if (mDataManager.readTempData("s_type").equals("1")) {
            tvLoad.setText("公司套餐");
            mDataManager.setValueToView(tvName, mDataManager.readTempData("org_name"));
        } else {
            tvLoad.setText("菜品上传");
            mDataManager.setValueToView(tvName, mDataManager.readTempData("name"));
        }
        mDataManager.setValueToView(tvPhone, mDataManager.readTempData("phone"));

        viewLeft = ViewHolder.init(this, R.id.viewLeft);

        // Counts start at 0 and are updated only through REFRESH_ORDER_PENDING and
        // REFRESH_ORDER_PENDED events.
        tabNames.add("待处理(0)");
        tabNames.add("已处理(0)");
        fragmentList.add(new PendingFragment());
        fragmentList.add(new PendedFragment());
        viewpageAdapter = new ViewpageAdapter(fragmentManager, tabNames,
                fragmentList);
        vpCommon.setAdapter(viewpageAdapter);
        // setupWithViewPager makes the tabs follow the adapter, so later notifyDataSetChanged
        // calls rebuild the tab titles from the adapter.
        tabCommon.setupWithViewPager(vpCommon);
        tabCommon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        drawLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        super.onDrawerSlide(drawerView, slideOffset);
                        // Child 0 of the drawer layout is taken to be the main content.
                        View mContent = drawLayout.getChildAt(0);
                        // 1 - scale equals slideOffset, so the content moves by drawer width times
                        // slideOffset. With a 300px drawer half open, offset 0.5, the content
                        // shifts 150px, and at full open it shifts the whole drawer width, pushing
                        // the content aside instead of sliding the drawer over it.
                        float scale = 1 - slideOffset;
                        // 内容区随抽屉宽度同步平移
                        ViewHelper.setTranslationX(mContent,
                                drawerView.getMeasuredWidth() * (1 - scale));
                        mContent.invalidate();
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        super.onDrawerStateChanged(newState);
                    }
                }
        );
    }

    @Override
    protected void loadDataFromServer() {
        // Server work begins with the account check; the update check and the unread count only
        // follow from its success path.
        checkUser();
    }

    /**
     * Asks for the unread count of the member whose id is in the temp store and shows it on the
     * toolbar badge. It runs after checkUser when no update dialog is shown, and again on every
     * REFRESH_MESSAGE_UNREAD event.
     */
    private void requestMessageUnread() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("receive_member_id", mDataManager.readTempData("id"));
        commonModel.requestMessageUnread(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The count comes from the "objects" field of the response parsed as
                // MessageListBean; failures only go to the base listener.
                MessageListBean bean = JSON.parseObject(
                        response.getString("objects"), MessageListBean.class);
                znzToolBar.setTvMessage(bean.getCount());
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Compares the server's version number with the app's version code, both converted with
     * StringUtil.stringToInt. If the server is ahead and its state is "2", it shows an update
     * dialog. Every other outcome, including a null bean or another state, falls through to
     * checkVersion.
     */
    private void checkUpdate() {
        commonModel.requestUpdateV3(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                final UpdateBean bean = JSON.parseObject(
                        response.getString("objects"), UpdateBean.class);
                if (bean != null) {
                    // Example: a server version_no of "12" against a local code of "11" gives 12 >
                    // 11, so the dialog branch is taken; equal values skip it.
                    if (StringUtil
                            .stringToInt(bean.getVersion_no()) > StringUtil
                            .stringToInt(StringUtil.getVersionCode(context))) {
                        if (bean.getState().equals("2")) {
                            UIAlertDialog uiAlertDialog = new UIAlertDialog(
                                    context).builder()
                                    .setTitle(bean.getName())
                                    .setMsg(bean.getContent())
                                    .setPositiveButton("立即更新",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent i = new Intent();
                                                    i.setAction("android.intent.action.VIEW");
                                                    Uri content_url = Uri
                                                            .parse(bean.getPath());
                                                    i.setData(content_url);
                                                    startActivity(i);
                                                    // The activity finishes right after handing the
                                                    // update link to a VIEW intent, so the user leaves
                                                    // the home screen either way.
                                                    finish();
                                                }
                                            });

                            // is_force_update "2" makes the dialog non-cancelable with no dismiss
                            // button. Any other value adds a 暂不更新 button that only closes the
                            // dialog.
                            if (bean.getIs_force_update().equals("2")) {
                                uiAlertDialog.setCancelable(false);
                                uiAlertDialog.setIsCancal(true);
                            } else {
                                uiAlertDialog.setCancelable(true);
                                uiAlertDialog.setNegativeButton("暂不更新",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        });
                            }
                            // While the dialog is up, checkVersion is not reached, so the unread
                            // count is not fetched on this path.
                            uiAlertDialog.show();
                        } else {
                            checkVersion();
                        }

                    } else {
                        checkVersion();
                    }
                } else {
                    checkVersion();
                }
            }
        });
    }

    /**
     * The last step of the start-up chain; it only triggers the unread message request.
     */
    private void checkVersion() {
        requestMessageUnread();
    }


    /**
     * Downloads the file at path to cookingcooker.apk in external storage on a background thread
     * and shows progress in a horizontal ProgressDialog. When a 200 response has been written out,
     * it signals handler to open the installer.
     */
    private void downFile(final String path) {
        pBar = new ProgressDialog(context);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setCancelable(true);
        pBar.setMessage("正在更新，请稍候...");
        pBar.setProgress(0);

        pBar.show();
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    // Both timeouts are 5 seconds; a timeout or any other exception is only
                    // printed, the dialog stays open and no message is sent.
                    con.setReadTimeout(5 * 1000);
                    con.setConnectTimeout(5 * 1000);
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestMethod("GET");
                    if (con.getResponseCode() == 200) {
                        // Content length is the byte count from the response headers and becomes
                        // the progress maximum, so progress is measured in bytes.
                        int length = con.getContentLength();// 获取文件大小
                        InputStream is = con.getInputStream();

                        pBar.setMax(length);
                        FileOutputStream fileOutputStream = null;
                        if (is != null) {
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "cookingcooker.apk");
                            fileOutputStream = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            int process = 0; // 已经下载文件大小
                            // Copies in 1024-byte chunks. process is the running total, so after
                            // three full reads the bar sits at 3072.
                            while ((ch = is.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, ch);
                                process += ch;
                                pBar.setProgress(process);
                            }
                        }

                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        // Sent only on a 200 response, after the stream has been flushed and
                        // closed, so the handler opens a complete file.
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Created on the main thread, so handleMessage runs there. It closes the progress dialog and
     * starts the package installer for the downloaded file with request code 10. Any message,
     * whatever its what value, triggers this.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pBar.cancel();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cookingcooker.apk")),
                    "application/vnd.android.package-archive");
            startActivityForResult(intent, 10);
        }
    };
    ProgressDialog pBar;

    /**
     * Single handler for the drawer entries, reached through the ViewBinder's debounced listeners.
     * Balance, command and setting open fixed screens. The mine and load entries pick the company
     * or personal screen by s_type.
     */
    @OnClick({R.id.tvBalance, R.id.llMine, R.id.ivStatus, R.id.tvLoad, R.id.tvCommand, R.id.tvSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBalance:
                gotoActivity(BalanceActivity.class);
                break;
            case R.id.llMine:
                if (mDataManager.readTempData("s_type").equals("1")) {
                    gotoActivity(CompanyActivity.class);
                } else {
                    gotoActivity(MineActivity.class);
                }
                break;
            case R.id.ivStatus:
                Map<String, String> params = new HashMap<String, String>();
                // Flips state before the request so the callbacks see the new value. On success
                // the new value is saved and the icon and text are redrawn. On failure only the
                // field is reset from the store, and the views, which were never changed, keep the
                // old status.
                if (state.equals("0")) {
                    state = "1";
                } else {
                    state = "0";
                }
                params.put("state", state);
                params.put("id", mDataManager.readTempData("id"));
                mModel.requestUpdateUser(params, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        mDataManager.saveTempData("state", state);
                        if (state.equals("0")) {
                            ivStatus.setImageResource(R.mipmap.open);
                            tvStatus.setText("接单中");
                        } else {
                            ivStatus.setImageResource(R.mipmap.off);
                            tvStatus.setText("休息中");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        state = mDataManager.readTempData("state");
                    }
                });
                break;
            case R.id.tvLoad:
                if (mDataManager.readTempData("s_type").equals("1")) {
                    gotoActivity(CompanyPackageActivity.class);
                } else {
                    gotoActivity(UploadFoodActivity.class);
                }
                break;
            case R.id.tvCommand:
                gotoActivity(CommandActivity.class);
                break;
            case R.id.tvSetting:
                gotoActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus in onCreate and unregisters in onDestroy, so the two @Subscribe
        // handlers only run while the activity exists.
        EventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic location updates started in initializeVariate, so fixes stop arriving
        // after the activity is gone.
        mLocClient.stop();
        EventManager.unregister(this);
    }

    /**
     * 获取用户详情并校验账号状态
     */
    private void checkUser() {
        // Looks up the stored login_name with type "1" and reads the member from the "wzsMember"
        // field of the response.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("login_name", mDataManager.readTempData("login_name"));
        params.put("type", "1");
        mModel.requestUserDetail(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                UserDetailBean bean = JSON.parseObject(
                        response.getString("wzsMember"), UserDetailBean.class);
                // A missing member or a blank s_type logs the user out to LoginActivity before
                // sm_state is looked at.
                if (bean == null) {
                    mDataManager.logout(HomeActivity.this,
                            LoginActivity.class);
                } else if (StringUtil.isBlank(bean.getS_type())) {
                    mDataManager.logout(HomeActivity.this,
                            LoginActivity.class);
                } else {
                    // Only sm_state "3" keeps the user here. "0", "1" and "2" log out at once. "4"
                    // shows a non-cancelable notice whose only button logs out. Any other value
                    // does nothing, so no update check and no unread count follow.
                    switch (bean.getSm_state()) {
                        case "0":
                            mDataManager.logout(HomeActivity.this,
                                    LoginActivity.class);
                            break;
                        case "2":
                            mDataManager.logout(HomeActivity.this,
                                    LoginActivity.class);
                            break;
                        case "1":
                            mDataManager.logout(HomeActivity.this,
                                    LoginActivity.class);
                            break;
                        case "3":
                            // saveUserData must run before checkUpdate, because its chain ends in
                            // requestMessageUnread, which reads the "id" saved here. The drawer
                            // views are not refreshed by this save.
                            saveUserData(bean);
                            checkUpdate();
                            break;
                        case "4":
                            new UIAlertDialog(context).builder()
                                    .setTitle("提示")
                                    .setMsg("您的账号暂时无法登入，请联系公司客服。")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mDataManager.logout(HomeActivity.this,
                                                    LoginActivity.class);
                                        }
                                    })
                                    .show();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Copies the server's member fields into the temp store under fixed keys that other screens
     * and this activity read back. A null getter is passed on as it is.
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
        // Both "type" and "s_type" receive getS_type, and "token_znz" and "access_token" both
        // receive the access token, so either key gives the same value.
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
        // The key is "msg_ctate" as written; readers must use that spelling.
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

    /**
     * Called on the main thread; only REFRESH_MESSAGE_UNREAD is acted on, and any other flag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_MESSAGE_UNREAD:
                requestMessageUnread();
                break;
        }
    }

    /**
     * Re-applies the stored header image, name and phone with the same s_type rule as
     * initializeView, so a screen that saves new profile data refreshes the drawer by posting
     * REFRESH_USER_DETAIL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReload event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_USER_DETAIL:
                ivHeader.loadHeaderImageWithBoder(mDataManager.readTempData("head_img_path"));
                if (mDataManager.readTempData("s_type").equals("1")) {
                    mDataManager.setValueToView(tvName, mDataManager.readTempData("org_name"));
                } else {
                    mDataManager.setValueToView(tvName, mDataManager.readTempData("name"));
                }
                mDataManager.setValueToView(tvPhone, mDataManager.readTempData("phone"));
                break;
            case EventTags.REFRESH_ORDER_PENDING:
                // Each count event rewrites only its own slot, using value1 for pending and value2
                // for processed. For example, value1 = 3 turns slot 0 into 待处理(3), and
                // notifyDataSetChanged makes the tabs rebuild their titles.
                tabNames.set(0, "待处理(" + event.getValue1() + ")");
                viewpageAdapter.notifyDataSetChanged();
                break;
            case EventTags.REFRESH_ORDER_PENDED:
                tabNames.set(1, "已处理(" + event.getValue2() + ")");
                viewpageAdapter.notifyDataSetChanged();
                break;
        }
    }

    private LocationClient mLocClient;

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it needs a second press within 2000 ms to
        // finish.
        if (drawLayout.isDrawerOpen(viewLeft)) {
            drawLayout.closeDrawer(viewLeft);
        } else {
            // Example: a press at t=10000 with mExitTime 10000 - 3000 = 7000 shows the toast and
            // sets mExitTime to 10000. A press at 11500 has a gap of 1500 ≤ 2000 and finishes. A
            // press at 12500 instead, with a gap of 2500, would toast again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                DataManager.getInstance(this).showToast(R.string.app_exit_again);
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    /**
     * Starts at 0, so the first back press after launch always shows the toast.
     */
    private long mExitTime;

    /**
     * Receives the periodic fixes from mLocClient; a null location is ignored.
     */
    public class LocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Coordinates are stored as decimal strings built by concatenation, overwriting
                // the previous fix.
                mDataManager.saveTempData("latitude", "" + location.getLatitude());
                mDataManager.saveTempData("longitude", "" + location.getLongitude());
                KLog.e("location.getLatitude()---->" + location.getLatitude());
                KLog.e("location.getLongitude()---->" + location.getLongitude());
                // The upload is sent with no parameters here, only after the new coordinates have
                // been saved; its result is passed to the base listener and not used.
                mModel.requestLocation(new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                    }
                });
            }
        }
    }
}
