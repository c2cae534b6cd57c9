/*
 * Builds and shows two full-screen popups centred over an anchor view: one offering image source
 * choices, and one asking for a captcha whose picture is fetched for a given phone. A single
 * shared instance, built from the application context, keeps the current popup of each kind in a
 * field. Showing a new popup therefore first closes whatever is open, and cancalDialog closes
 * both. The captcha popup does not return the typed code; it posts it as an event on the default
 * EventBus.
 */
package com.cyreto.compass.cookingcooker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import org.greenrobot.eventbus.EventBus;

public class PopupWindowManager {
	private static PopupWindowManager instance;
	private PopupWindow dialog;
	private PopupWindow codeDialog;

	private Context mContext;
	private DataManager mDataManager;

	/**
	 * Keeps whatever context it is given; getInstance passes the application context, so the
	 * shared instance holds no activity.
	 */
	public PopupWindowManager(Context context) {
		mContext = context;
		mDataManager = DataManager.getInstance(mContext);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; once it exists, the
	 * context argument of later calls is ignored.
	 */
	public static synchronized PopupWindowManager getInstance(Context mContext) {
		if (instance == null) {
			instance = new PopupWindowManager(mContext.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Dismisses and clears only a popup that is showing; one that exists but is not showing keeps
	 * its reference until the next show call replaces it.
	 */
	public void cancalDialog() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
			if (codeDialog != null && codeDialog.isShowing()) {
				codeDialog.dismiss();
				codeDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void uploadIamageDialog(final Activity mActivity, View v, final Handler handler) {
		if (dialog != null) {
			// cancalDialog closes both popups, so opening this one also closes an open captcha
			// popup.
			cancalDialog();
		}
		dialog = new PopupWindow(mActivity);
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.popwindow_upload_image, null);
		dialog.setContentView(view);
		ColorDrawable dw = new ColorDrawable(mActivity.getResources().getColor(
				R.color.dark));
		dialog.setBackgroundDrawable(dw);
		dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The popup asks for the soft keyboard and resizes for it; being focusable with a
		// background set lets the Back key dismiss it.
		dialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setFocusable(true);
		LinearLayout darkView = ViewHolder.init(view, R.id.darkView);
		TextView tvPhoto = ViewHolder.init(view, R.id.tvPhoto);
		TextView tvCamera = ViewHolder.init(view, R.id.tvCamera);
		TextView tvCancal = ViewHolder.init(view, R.id.tvCancal);
		// Tapping the dimmed area or the cancel text closes this popup, and the captcha popup too
		// if it is showing.
		darkView.setOnClickListener(target -> {
            cancalDialog();
        });
		tvCancal.setOnClickListener(target -> {
            cancalDialog();
        });
		tvPhoto.setOnClickListener(target -> {
        });
		tvCamera.setOnClickListener(target -> {
        });
		dialog.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * 输入图片验证码
	 */
	public void showCodeChecked(Context mActivity, View v, String phone) {
		if (codeDialog != null) {
			// This also dismisses an open image popup, because cancalDialog handles both fields.
			cancalDialog();
		}
		codeDialog = new PopupWindow(mActivity);
		View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_check_code, null);
		TextView tvSubmit = ViewHolder.init(view, R.id.tvSubmit);
		EditTextWithDel etCheckNum = ViewHolder.init(view, R.id.etCheckNum);
		HttpImageView ivImage = ViewHolder.init(view, R.id.ivImage);
		// The URL is the api_base_url string resource, then the captcha path, then the phone as
		// the login_name query value; the resource is read through the stored application context.
		ivImage.loadCodeImage(mContext.getString(R.string.api_base_url) + "app-api/captcha" + "?login_name="+phone);

		codeDialog.setContentView(view);
		ColorDrawable dw = new ColorDrawable(mActivity.getResources().getColor(
				R.color.trans));
		codeDialog.setBackgroundDrawable(dw);
		codeDialog.setFocusable(true);
		codeDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		codeDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		tvSubmit.setOnClickListener(target -> {
            // Blank input only shows a toast and leaves the popup open; otherwise the field is
            // read a second time to get the code.
            if(StringUtil.isBlank(mDataManager.getValueFromView(etCheckNum))){
                mDataManager.showToast("请输入验证码");
            } else {
                String code = mDataManager.getValueFromView(etCheckNum);
                // Subscribers recognise this event by CHECK_CODE. Its payload is the entered code,
                // which is never blank here.
                EventBus.getDefault().post(new EventRefresh(EventTags.CHECK_CODE, code));
                // Closing after the post dismisses both popups.
                cancalDialog();
            }
        });
		codeDialog.showAtLocation(v, Gravity.CENTER, 0, 0);
	}
}
