/*
 * Drives LoginActivity under Robolectric against the shared test server, reading the captcha and
 * SMS code the server stored so a test can type the right value or a deliberately wrong one.
 * openCaptcha, submitCaptcha and requestSms must run in that order: the captcha image must be
 * showing before its stored text is submitted, and the SMS code is read only once the button shows
 * its countdown. Every read of server.data() holds the server's lock. The tests then check which
 * activity login starts, which toast it shows and what DataManager holds afterwards.
 */
package com.cyreto.compass.cookingcooker.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.home.HomeActivity;
import com.cyreto.compass.cookingcooker.ui.login.AgreementActivity;
import com.cyreto.compass.cookingcooker.ui.login.JoinModuleActivity;
import com.cyreto.compass.cookingcooker.ui.login.LoginActivity;
import com.cyreto.compass.znzlibray.common.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: login with the captcha pop-up, the SMS code and the account's state. */
public class LoginTest extends AppTestBase {

    /**
     * Looks up the value the server saved under this phone in one of its maps, such as captchas or
     * sms_codes; fastjson's getString gives null when the phone has no entry, and
     * wrongPhoneAndWrongCaptcha relies on that null.
     */
    private String stored(String list, String phone) {
        synchronized (server) {
            return server.data().getJSONObject(list).getString(phone);
        }
    }

    /**
     * Types the phone and taps the get-code button, which must show a captcha pop-up. It returns
     * only after the pop-up's image has a drawable, so the captcha has been fetched and stored
     * before anyone reads it.
     */
    private PopupWindow openCaptcha(LoginActivity a, String phone) {
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        click(a.findViewById(R.id.tvGetCheckNum));
        // Robolectric records the latest pop-up on the application shadow, so this is the one the
        // click just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ImageView image = pop.getContentView().findViewById(R.id.ivImage);
        waitFor(() -> image.getDrawable() != null);
        return pop;
    }

    private void submitCaptcha(PopupWindow pop, String text) {
        ((EditText) pop.getContentView().findViewById(R.id.etCheckNum)).setText(text);
        pop.getContentView().findViewById(R.id.tvSubmit).performClick();
    }

    /**
     * Submits the captcha the server stored for this phone. It then waits for the button text to
     * become one or more digits followed by 秒, the sign that the SMS request succeeded and its
     * code is stored, and returns that code.
     */
    private String requestSms(LoginActivity a, String phone) {
        submitCaptcha(openCaptcha(a, phone), stored("captchas", phone));
        TextView getCode = a.findViewById(R.id.tvGetCheckNum);
        waitFor(() -> getCode.getText().toString().matches("\\d+秒"));
        return stored("sms_codes", phone);
    }

    private Intent waitStarted(LoginActivity a) {
        // A one-slot array lets the lambda keep the intent it found, since a lambda can't assign a
        // local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    /** Job 2: agreement link, captcha, SMS countdown, login of the test account into home. */
    @Test
    public void testAccountLogsIn() {
        LoginActivity a = open(LoginActivity.class, null);
        click(a.findViewById(R.id.tvAgreement));
        // The agreement link must start AgreementActivity at once, before any network step.
        assertEquals(AgreementActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        assertEquals("123456", requestSms(a, "13000000000"));
        assertEquals(View.GONE, a.findViewById(R.id.tvPhoneTip).getVisibility());
        // requestSms never types the code, so this checks that the screen filled etCheckNum with
        // it.
        assertEquals("123456", ((EditText) a.findViewById(R.id.etCheckNum)).getText().toString());
        assertTrue(a.findViewById(R.id.tvLogin).isClickable());
        click(a.findViewById(R.id.tvLogin));
        // Login goes through the network, so the started intent is waited for rather than read
        // once.
        assertEquals(HomeActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        DataManager dm = DataManager.getInstance(a);
        assertTrue(dm.isLogin());
        assertEquals("1", dm.readTempData("id"));
        assertEquals("张大厨", dm.readTempData("name"));
        // On success the login screen finishes itself, so Back won't return to it.
        assertTrue(a.isFinishing());
    }

    /** Rules: the phone tip, a wrong captcha refused, login before any code is sent, the server checks the code. */
    @Test
    public void wrongPhoneAndWrongCaptcha() {
        LoginActivity a = open(LoginActivity.class, null);
        EditText phone = a.findViewById(R.id.etPhone);
        View tip = a.findViewById(R.id.tvPhoneTip);
        // Ten digits show the tip and make the get-code button unclickable; the next value has
        // eleven digits but starts with 2, and it still shows the tip.
        phone.setText("1300000000");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertFalse(a.findViewById(R.id.tvGetCheckNum).isClickable());
        phone.setText("23000000000");
        assertEquals(View.VISIBLE, tip.getVisibility());

        phone.setText("13000000011");
        assertEquals(View.GONE, tip.getVisibility());
        ((EditText) a.findViewById(R.id.etCheckNum)).setText("111111");
        // No code has been requested on this screen yet, so login is refused with a toast even
        // though six digits are typed.
        click(a.findViewById(R.id.tvLogin));
        assertEquals("请发送验证码", ShadowToast.getTextOfLatestToast());

        TextView getCode = a.findViewById(R.id.tvGetCheckNum);
        String before = getCode.getText().toString();
        // The captcha text is wrong, so the server must refuse it and no SMS may be sent.
        submitCaptcha(openCaptcha(a, "13000000011"), "0000");
        waitForToast("图片验证码错误");
        // Two seconds of main-looper time would let a running countdown change the button text, so
        // an unchanged text proves that none started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, getCode.getText().toString());
        assertNull(stored("sms_codes", "13000000011"));

        // The server's fixed code for this phone now differs from the 123456 typed below, so the
        // expected toast is its wrong-code reply and no activity may start.
        synchronized (server) {
            server.data().getJSONObject("fixed_sms").put("13000000000", "654321");
        }
        phone.setText("13000000000");
        ((EditText) a.findViewById(R.id.etCheckNum)).setText("123456");
        click(a.findViewById(R.id.tvLogin));
        waitForToast("验证码错误");
        assertNull(nextStarted(a));
    }

    /** Job 2 branches: a wrong SMS code, then each account state the login reads (10003). */
    @Test
    public void accountStatesDecideWhereLoginLeads() {
        // Each row is a phone whose account is in a different state. The second value is the toast
        // login must show, or null when login must lead to JoinModuleActivity with that phone.
        String[][] cases = {
                {"13000000011", "该用户正在审核，请耐心等待"},
                {"13000000014", "您的账号暂时无法登入，请联系公司客服。"},
                {"13000000010", null}, {"13000000012", null}, {"13000000020", null}, {"13900000000", null}};
        for (String[] c : cases) {
            // A fresh activity for each case keeps a countdown or typed text from the last case
            // from carrying over; it is destroyed at the end of the loop.
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity a = controller.get();
            String sms = requestSms(a, c[0]);
            EditText code = a.findViewById(R.id.etCheckNum);
            // Only in the first case (compared by reference) is a wrong code tried first. The
            // choice on the next line always differs from the real code: if the server sent 000000
            // the test types 000001, otherwise it types 000000.
            if (c == cases[0]) {
                code.setText(sms.equals("000000") ? "000001" : "000000");
                click(a.findViewById(R.id.tvLogin));
                // A wrong SMS code shows the inline tip under the code field.
                assertEquals(View.VISIBLE, a.findViewById(R.id.tvCheckNumTip).getVisibility());
            }
            code.setText(sms);
            // Clears earlier toasts, so waitForToast can only match one raised by this login.
            ShadowToast.reset();
            click(a.findViewById(R.id.tvLogin));
            if (c[1] != null) {
                waitForToast(c[1]);
                assertNull(nextStarted(a));
                // A refused state leaves the user logged out.
                assertFalse(DataManager.getInstance(a).isLogin());
            } else {
                Intent next = waitStarted(a);
                // Passing c[0] as the message names the failing phone.
                assertEquals(c[0], JoinModuleActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(c[0], next.getStringExtra("phone"));
            }
            controller.pause().stop().destroy();
        }
    }
}
