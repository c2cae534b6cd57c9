/*
 * Drives the settings and feedback screens through Robolectric against the API server that
 * AppTestBase holds. Each test checks what the screens start or show, and also what the server's
 * store holds afterwards. settingsRows walks the rows of one SettingActivity in turn and leaves
 * logout to the end, because logout finishes the activity and clears the login.
 * feedbackChecksThenSends presses send once per missing field, so each check is seen before the
 * request goes out.
 */
package com.cyreto.compass.cookingcooker.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.login.LoginActivity;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 and 17: the settings screen and the feedback form. */
public class SettingTest extends AppTestBase {

    /** Clicks and lets the main looper run, which re-arms ButterKnife's debounced listeners. */
    private String startedClass(Activity activity) {
        // Reduces the next intent that nextStarted reports for activity to its component's class
        // name, so a step can compare it with SomeActivity.class.getName(); an intent started
        // without a component makes getComponent() null and throws here.
        return nextStarted(activity).getComponent().getClassName();
    }

    /**
     * Reads back, through Robolectric's drawable shadow, the resource id the ImageView's drawable
     * was created from, which is how the switch steps tell R.mipmap.open from R.mipmap.off.
     */
    private static int iconOf(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Job 16: feedback and about open, about shows the version, the phone dials, the message switch flips and a failed flip is undone, logout asks and clears. */
    @Test
    public void settingsRows() {
        // loginAs hands back the DataManager as member 1; later steps rewrite its temp data
        // directly to steer which member the app names in its requests.
        DataManager dm = loginAs("1");
        // This alias, member 1 under type android_cooker, is the pair whose absence from PushAgent
        // the logout step asserts.
        dm.addAlias("1", "android_cooker");
        SettingActivity setting = open(SettingActivity.class, null);

        click(setting.findViewById(R.id.tvFeedBadk));
        assertEquals(FeedBackActivity.class.getName(), startedClass(setting));
        click(setting.findViewById(R.id.tvAboutUs));
        // The about intent is kept whole rather than reduced to a class name, because it is
        // replayed below into a real AboutUsActivity, so the version and intro are checked on what
        // that intent builds.
        Intent aboutIntent = nextStarted(setting);
        assertEquals(AboutUsActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, aboutIntent).setup().get();
        assertEquals("1", ((TextView) about.findViewById(R.id.tvVersionCode)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tvIntro)).getText().toString().startsWith("吾掌勺由"));
        // The phone row must open the dialer with the number filled in (ACTION_DIAL) rather than
        // place a call.
        click(setting.findViewById(R.id.tvPhone));
        Intent dial = nextStarted(setting);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        // The switch starts on the open icon. Each successful click flips member 1's msg_state on
        // the server and swaps the icon. The new value also appears in temp data under msg_ctate,
        // which the test waits on before reading the server.
        ImageView ivOpen = setting.findViewById(R.id.ivOpen);
        assertEquals(R.mipmap.open, iconOf(ivOpen));
        click(ivOpen);
        waitFor(() -> "1".equals(dm.readTempData("msg_ctate")));
        assertEquals("1", member("1").getString("msg_state"));
        assertEquals(R.mipmap.off, iconOf(ivOpen));
        // Pointing the stored id at 999, a member the server's store lacks, makes the server's
        // member lookup fail with 40004 and the message this toast waits for.
        dm.saveTempData("id", "999");
        click(ivOpen);
        waitForToast("用户不存在");
        // With id 1 restored, the next click must take msg_state from 1 to 0 and show the open
        // icon; that shows the failed click left the switch at off instead of flipping it locally.
        dm.saveTempData("id", "1");
        click(ivOpen);
        waitFor(() -> "0".equals(dm.readTempData("msg_ctate")));
        assertEquals("0", member("1").getString("msg_state"));
        assertEquals(R.mipmap.open, iconOf(ivOpen));

        // Logout asks first, and only the dialog's positive button runs it. The checks after it
        // see the alias gone, LoginActivity started, this activity finishing and the stored id
        // emptied.
        click(setting.findViewById(R.id.tvLogout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出登录？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(PushAgent.getInstance(setting).hasAlias("1", "android_cooker"));
        assertEquals(LoginActivity.class.getName(), startedClass(setting));
        assertTrue(setting.isFinishing());
        assertFalse(dm.isLogin());
        assertEquals("", dm.readTempData("id"));
    }

    /** Job 17: the three checks in order, then the send, the toast and the stored feedback. */
    @Test
    public void feedbackChecksThenSends() {
        // Member 1 is the one the stored feedback must name in member_id.
        loginAs("1");
        FeedBackActivity feedBack = open(FeedBackActivity.class, null);
        // The send action is the title bar's right-hand text, not a button inside the form.
        View send = feedBack.findViewById(R.id.znz_tvNavRight);
        assertEquals("提交", ((TextView) send).getText().toString());
        // Each press with something missing must stop at the first gap, in the order type,
        // content, contact, and show its toast at once without sending. The single stored feedback
        // at the end shows that none of these presses reached the server.
        send.performClick();
        assertEquals("请选择错误类型", ShadowToast.getTextOfLatestToast());
        // tvError2 is the choice stored as type "1" below; the server accepts only 0, 1 or 2 for
        // feedback.
        click(feedBack.findViewById(R.id.tvError2));
        send.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) feedBack.findViewById(R.id.etFeekBack)).getChildAt(0)).setText("订单页面打不开");
        send.performClick();
        assertEquals("请输入预留手机号或者邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) feedBack.findViewById(R.id.etPhone)).setText("cook@example.com");
        // With all three parts filled the request goes to the server (requestCode 40000 there), so
        // the success toast is waited for instead of read at once.
        send.performClick();
        waitForToast("反馈成功");
        assertTrue(feedBack.isFinishing());
        // handle is a synchronized method of ApiStubServer, so holding server's lock keeps a
        // request from changing the store while it is being read.
        synchronized (server) {
            JSONArray feedbacks = server.data().getJSONArray("feedbacks");
            assertEquals(1, feedbacks.size());
            JSONObject f = feedbacks.getJSONObject(0);
            assertEquals("1", f.getString("member_id"));
            assertEquals("1", f.getString("type"));
            assertEquals("订单页面打不开", f.getString("content"));
            assertEquals("cook@example.com", f.getString("contact_information"));
        }
    }
}
