/*
 * App-wide helper singleton bound to the application context. It keeps small values in
 * SharedPreferences, shows toasts, reads and fills text views, dials, logs out and manages push
 * aliases. Photo picking spans two calls: openPhotoSelectSingle stores the callback and crop flag
 * and starts the system picker, then BaseZnzActivity.onActivityResult passes the result to
 * onPhotoResult, which copies, optionally crops and delivers the file path. Only one pick can be
 * pending, because a second open replaces the stored callback.
 */
package com.cyreto.compass.znzlibray.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 数据管理：本地临时数据、Toast、控件取值赋值、拨号、退出登录、选择图片、推送别名
 * </pre>
 */
public class DataManager {
    /**
     * Request code of the system picker; BaseZnzActivity hands its result to onPhotoResult.
     */
    private static final int REQUEST_PHOTO_SELECT = 0x2f01;

    private static final String SP_NAME = "znz_temp_data";
    private static final String IS_LOGIN = "is_login";
    private static final String DEVICE_TOKEN = "device_token";

    private static DataManager instance;

    private final Context context;
    private final SharedPreferences sp;

    private IPhotoSelectCallback photoCallback;
    private boolean photoCrop;

    private DataManager(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application.
     */
    public static synchronized DataManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance always holds the application context, never an activity. A new one is made
        // only when that context differs, which keeps a single instance per process.
        if (instance == null || instance.context != app) {
            instance = new DataManager(app);
        }
        return instance;
    }

    public void saveTempData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is missing.
     */
    public String readTempData(String key) {
        return sp.getString(key, "");
    }

    public void saveBooleanTempData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean isLogin() {
        // Stays false until something saves true under "is_login"; logout clears it.
        return sp.getBoolean(IS_LOGIN, false);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public String getValueFromView(TextView view) {
        return view.getText().toString().trim();
    }

    public String getValueFromEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A blank value clears the view.
     */
    public void setValueToView(TextView view, String value) {
        setValueToView(view, value, "");
    }

    public void setValueToView(TextView view, String value, String shownWhenBlank) {
        // A value that StringUtil.isBlank reports as blank, such as null or "", shows
        // shownWhenBlank instead.
        view.setText(StringUtil.isBlank(value) ? shownWhenBlank : value);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Opens the dial screen with the number filled in.
     */
    public void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number, and the user still places the call,
        // so no call permission is used.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Clears the stored user (the push device token stays) and the login flag, then opens cls on a
     * fresh task and closes activity.
     */
    public void logout(Activity activity, Class<?> cls) {
        String deviceToken = sp.getString(DEVICE_TOKEN, null);
        // On apply, Editor.clear() takes effect before the puts, so the saved device token
        // survives while everything else, including the login flag, goes.
        SharedPreferences.Editor editor = sp.edit().clear();
        if (deviceToken != null) {
            editor.putString(DEVICE_TOKEN, deviceToken);
        }
        editor.apply();
        Intent intent = new Intent(activity, cls);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back cannot
        // return to screens opened while logged in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openPhotoSelectSingle(Activity activity, IPhotoSelectCallback callback) {
        openPhotoSelectSingle(activity, callback, false);
    }

    /**
     * Opens the system picker for one image. isCrop (the head picture) cuts the picked image to
     * the centred square. The result reaches the callback through onPhotoResult.
     */
    public void openPhotoSelectSingle(Activity activity, IPhotoSelectCallback callback, boolean isCrop) {
        // Stored on the singleton because the result arrives later through onActivityResult, not
        // on this call.
        photoCallback = callback;
        photoCrop = isCrop;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PHOTO_SELECT);
    }

    /**
     * Called by BaseZnzActivity.onActivityResult: resolves the picked image to a local file and
     * hands its path to the waiting callback.
     */
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no pick waiting, are left alone.
        if (requestCode != REQUEST_PHOTO_SELECT || photoCallback == null) {
            return;
        }
        IPhotoSelectCallback callback = photoCallback;
        // Cleared before calling back, so a repeated result for the same pick finds no callback
        // and is dropped.
        photoCallback = null;
        // Backing out of the picker, or getting no image, ends in onCancel alone, with no onStart
        // or onFinish.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callback.onCancel();
            return;
        }
        // From here, onStart and onFinish bracket either onSuccess with a one-path list or
        // onError.
        callback.onStart();
        try {
            String path = resolvePhoto(data.getData());
            if (photoCrop) {
                path = cropSquare(path);
            }
            List<String> photoList = new ArrayList<>();
            photoList.add(path);
            callback.onSuccess(photoList);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError();
        }
        callback.onFinish();
    }

    /**
     * A file: Uri gives its path; any other Uri is copied into the cache dir.
     */
    private String resolvePhoto(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The name carries the current time in milliseconds, so each pick gets its own copy in the
        // cache dir.
        File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream becomes an IOException, which onPhotoResult turns into onError.
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private String cropSquare(String path) throws IOException {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            throw new IOException("not an image: " + path);
        }
        // For example, a 1200x800 image gives side 800 and a cut starting at x 200, y 0, which
        // keeps the middle 800x800.
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Always written as JPEG at quality 90, whatever the source format.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    public void addAlias(String alias, String type) {
        // Both alias calls pass straight to the Umeng PushAgent of the application context.
        PushAgent.getInstance(context).addAlias(alias, type);
    }

    public void removeAlias(String alias, String type) {
        PushAgent.getInstance(context).deleteAlias(alias, type);
    }
}
