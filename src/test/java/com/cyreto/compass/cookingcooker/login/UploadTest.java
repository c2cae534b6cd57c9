/*
 * Walks UploadIDCardActivity through picking three ID photos and submitting them to the test
 * server; each photo comes back as a real PNG file through the activity-result path. pick records
 * the server's upload count before clicking, because it then waits for exactly one more upload and
 * for the matching ImageView to show a picture. submit clears old toasts and runs the main looper,
 * so a local check's toast can be read at once. memberByPhone reads the server's members list
 * under its lock and returns a copy, so the assertions compare what the submission wrote.
 */
package com.cyreto.compass.cookingcooker.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.login.EditInforActivity;
import com.cyreto.compass.cookingcooker.ui.login.JoinModuleActivity;
import com.cyreto.compass.cookingcooker.ui.login.UploadIDCardActivity;
import com.cyreto.compass.znzlibray.common.DataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the ID photos are picked, compressed, uploaded and shown; submit sends them for review. */
public class UploadTest extends AppTestBase {

    /**
     * These extras serve both the editor and the upload screen for a personal (s_type 0)
     * registration. The same name and ID number reappear in the member the server saves.
     */
    private Bundle personal(String phone) {
        Bundle extras = new Bundle();
        extras.putString("s_type", "0");
        extras.putString("phone", phone);
        extras.putString("name", "孙师傅");
        extras.putString("idcard", "310101199001010022");
        return extras;
    }

    private int uploads() {
        synchronized (server) {
            return server.data().getJSONArray("uploads").size();
        }
    }

    private void pick(Activity a, int button, int image, String name) throws IOException {
        // A real 300×200 PNG in the app's cache dir gives the screen's decoding and compression
        // actual pixels to work on.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Counted before the click, so an earlier upload can't satisfy the wait below.
        int before = uploads();
        a.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(a);
        // Answers the picker request the click started, with the file's Uri, as if the user had
        // chosen it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> uploads() == before + 1 && ((ImageView) a.findViewById(image)).getDrawable() != null);
    }

    private void submit(Activity a) {
        ShadowToast.reset();
        a.findViewById(R.id.tvSubmit).performClick();
        // Runs queued main-thread work, so a toast from a local check is already posted when
        // submit returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject memberByPhone(String phone) {
        synchronized (server) {
            for (Object o : server.data().getJSONArray("members")) {
                if (phone.equals(((JSONObject) o).getString("login_name"))) {
                    // Returns a clone, so the asserts can read it after the lock is released.
                    return (JSONObject) ((JSONObject) o).clone();
                }
            }
        }
        return null;
    }

    /** Job 4: three photos uploaded, registration (10001), profile with sm_state 1 (10002), overlay, FINISH_LAST. */
    @Test
    public void personalSubmitGoesUnderReview() throws IOException {
        Bundle phone = new Bundle();
        phone.putString("phone", "13900000000");
        Activity join = open(JoinModuleActivity.class, phone);
        Activity edit = open(EditInforActivity.class, personal("13900000000"));
        Activity a = open(UploadIDCardActivity.class, personal("13900000000"));
        // A personal registration also shows the health-certificate row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llUploadHealth).getVisibility());
        pick(a, R.id.tvUploadZheng, R.id.ivZheng, "front.png");
        pick(a, R.id.tvUploadFan, R.id.ivFan, "back.png");
        pick(a, R.id.tvUploadHealth, R.id.ivHealth, "health.png");
        // No member exists for this phone until submit, so the registration is what creates it.
        assertNull(memberByPhone("13900000000"));
        submit(a);
        // llToast becomes visible once both requests have ended and the overlay is shown.
        waitFor(() -> a.findViewById(R.id.llToast).getVisibility() == View.VISIBLE);
        JSONObject m = memberByPhone("13900000000");
        String base = "http://127.0.0.1:18089/files/";
        assertEquals("1", m.getString("sm_state"));
        assertEquals("0", m.getString("s_type"));
        assertEquals("孙师傅", m.getString("name"));
        assertEquals("310101199001010022", m.getString("id_card"));
        // Uploads are named u1, u2 and u3 in the order of the three picks, so each path checks
        // that the right photo went into the right field.
        assertEquals(base + "u1.png", m.getString("id_card_p_path"));
        assertEquals(base + "u2.png", m.getString("id_card_s_path"));
        assertEquals(base + "u3.png", m.getString("he_or_bl_card_path"));
        // The submission stores the new member's id locally.
        assertEquals(m.getString("id"), DataManager.getInstance(a).readTempData("id"));
        // The submission finishes the join and editor screens opened earlier, so the user can't
        // step back into them.
        assertTrue(edit.isFinishing());
        assertTrue(join.isFinishing());
    }

    /** Job 4 checks: the missing-photo toasts in order, then a phone already under review is refused (10001). */
    @Test
    public void missingPhotosAndRefusedRegistration() throws IOException {
        Activity a = open(UploadIDCardActivity.class, personal("13000000011"));
        submit(a);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.tvUploadZheng, R.id.ivZheng, "front.png");
        submit(a);
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.tvUploadFan, R.id.ivFan, "back.png");
        submit(a);
        assertEquals("请上传健康证照片", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.tvUploadHealth, R.id.ivHealth, "health.png");
        submit(a);
        // With all three photos present the server is reached, and it refuses this phone as
        // already registered.
        waitForToast("该手机号已注册");
        assertEquals(View.GONE, a.findViewById(R.id.llToast).getVisibility());
        JSONObject m = memberByPhone("13000000011");
        // The existing member keeps its empty photo path and no id is stored locally: the refused
        // registration changed nothing.
        assertEquals("", m.getString("id_card_p_path"));
        assertEquals("", DataManager.getInstance(a).readTempData("id"));
    }
}
