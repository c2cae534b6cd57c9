/*
 * Follows the profile screens of a personal chef (account 1) and of a company (account 6), from
 * home's drawer through the profile screen to its editor. It checks the member record on the
 * server, DataManager, and the screens left open underneath. follow asserts which activity the
 * last click started and builds that activity from the same intent, so its extras pass through
 * unchanged. openHome waits for the update dialog, the last of home's start-up requests, before
 * anything is clicked. pickAndUpload feeds a real PNG through the picker result and waits until
 * the server has counted the expected uploads and the progress dialog has closed.
 */
package com.cyreto.compass.cookingcooker.ui.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.home.HomeActivity;
import com.cyreto.compass.cookingcooker.ui.mine.company.CompanyActivity;
import com.cyreto.compass.cookingcooker.ui.mine.company.CompanyEditActivity;
import com.cyreto.compass.cookingcooker.ui.mine.personal.MineActivity;
import com.cyreto.compass.cookingcooker.ui.mine.personal.MineEditActivity;
import com.cyreto.compass.znzlibray.common.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 15: the personal and company profiles, their edits, and saves that fail. */
public class ProfileTest extends AppTestBase {

    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the whole create, start and resume cycle, so the returned activity has
        // already sent its first requests.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads from home's left drawer, whose name and phone must refresh after a save.
     */
    private static String drawer(HomeActivity home, int id) {
        return ((TextView) home.findViewById(R.id.viewLeft).findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void clickRight(Activity a) {
        a.findViewById(R.id.znz_tvNavRight).performClick();
    }

    /** Opens home as a logged-in user and waits until its start-up requests end in the update dialog. */
    private HomeActivity openHome(String id) {
        loginAs(id);
        HomeActivity home = open(HomeActivity.class, null);
        // The update dialog is the last thing start-up shows, so once the latest dialog is not a
        // progress dialog, home's requests have finished.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return home;
    }

    /** Clicks the view that opens the picker, picks a real PNG and waits until the upload has come back. */
    private void pickAndUpload(Activity activity, int viewId, int uploads) throws IOException {
        // Here the click comes before the file is written; only the picker result carries the
        // file's Uri.
        activity.findViewById(viewId).performClick();
        // The expected upload count is part of the file name, so two picks in one test use
        // different files.
        File png = new File(activity.getCacheDir(), "pick" + uploads + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> {
            synchronized (server) {
                // uploads is the running total the caller expects, for example 2 after the second
                // pick in a test; fewer entries mean the request hasn't arrived yet.
                if (server.data().getJSONArray("uploads").size() < uploads) {
                    return false;
                }
            }
            // The progress dialog closes when the upload response has been handled, so the
            // picture's path is set before the test goes on.
            return !ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /** Job 14: home's drawer → MineActivity → MineEditActivity; new photos and name are saved and both screens refresh. */
    @Test
    public void personalEditRefreshesProfileAndDrawer() throws IOException {
        HomeActivity home = openHome("1");
        DataManager dm = DataManager.getInstance(home);
        home.findViewById(R.id.llMine).performClick();
        MineActivity mine = follow(home, MineActivity.class);
        assertEquals("张大厨", text(mine, R.id.tvName));
        assertEquals("川菜、本帮菜", text(mine, R.id.tvGood_at_cook));
        assertEquals("从业十五年，擅长家宴。", text(mine, R.id.tvAbstract));
        clickRight(mine);
        MineEditActivity edit = follow(mine, MineEditActivity.class);
        assertEquals("13000000000", text(edit, R.id.etPhone));
        // The head picture and then the group photo make uploads 1 and 2, which name the server
        // files u1 and u2 below.
        pickAndUpload(edit, R.id.llHeader, 1);
        pickAndUpload(edit, R.id.llPhoto, 2);
        type(edit, R.id.etName, "张新厨");
        type(edit, R.id.etGood_at_cook, "粤菜");
        clickRight(edit);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject m = member("1");
        assertEquals("张新厨", m.getString("name"));
        assertEquals("粤菜", m.getString("good_at_cook"));
        // The head picture is expected under a .jpg name, while the group photo keeps .png.
        assertEquals("http://127.0.0.1:18089/files/u1.jpg", m.getString("head_img_path"));
        assertEquals("http://127.0.0.1:18089/files/u2.png", m.getString("group_photo_path"));
        // The saved paths are also written to DataManager.
        assertEquals(m.getString("head_img_path"), dm.readTempData("head_img_path"));
        assertEquals(m.getString("group_photo_path"), dm.readTempData("group_photo_path"));
        // MineActivity, still open underneath, shows the new values after the editor closes, and
        // so does the drawer.
        assertEquals("张新厨", text(mine, R.id.tvName));
        assertEquals("粤菜", text(mine, R.id.tvGood_at_cook));
        assertEquals("张新厨", drawer(home, R.id.tvName));
    }

    /** Job 15: a company account reaches CompanyActivity; a new head picture and company name are saved and shown. */
    @Test
    public void companyEditRefreshesProfileAndDrawer() throws IOException {
        HomeActivity home = openHome("6");
        assertEquals("示例餐饮管理有限公司", drawer(home, R.id.tvName));
        home.findViewById(R.id.llMine).performClick();
        CompanyActivity company = follow(home, CompanyActivity.class);
        assertEquals("示例餐饮管理有限公司", text(company, R.id.tvCompanyName));
        assertEquals("周经理", text(company, R.id.tvName));
        assertEquals("上海市静安区示例路8号", text(company, R.id.tvAddress));
        clickRight(company);
        CompanyEditActivity edit = follow(company, CompanyEditActivity.class);
        pickAndUpload(edit, R.id.llHeader, 1);
        type(edit, R.id.etCompanyName, "新示例餐饮公司");
        type(edit, R.id.etPhone, "02100000002");
        clickRight(edit);
        waitFor(edit::isFinishing);
        JSONObject m = member("6");
        assertEquals("新示例餐饮公司", m.getString("org_name"));
        assertEquals("02100000002", m.getString("phone"));
        assertEquals("http://127.0.0.1:18089/files/u1.jpg", m.getString("head_img_path"));
        // CompanyActivity and the drawer both show the new company name and phone.
        assertEquals("新示例餐饮公司", text(company, R.id.tvCompanyName));
        assertEquals("02100000002", text(company, R.id.tvPhone));
        assertEquals("新示例餐饮公司", drawer(home, R.id.tvName));
        assertEquals("02100000002", drawer(home, R.id.tvPhone));
    }

    /** Job 14: "取消" leaves the editor without saving an uploaded picture or typed text. */
    @Test
    public void cancelDropsTheEdits() throws IOException {
        DataManager dm = loginAs("1");
        MineEditActivity edit = open(MineEditActivity.class, null);
        pickAndUpload(edit, R.id.llHeader, 1);
        type(edit, R.id.etName, "张新厨");
        // The left nav button is 取消: it closes the editor at once without a save request.
        edit.findViewById(R.id.znz_tvNavLeft).performClick();
        assertTrue(edit.isFinishing());
        // The uploaded picture was never saved: the server and DataManager both keep the old head
        // picture path.
        assertEquals("http://127.0.0.1:18089/files/head1.png", member("1").getString("head_img_path"));
        assertEquals("http://127.0.0.1:18089/files/head1.png", dm.readTempData("head_img_path"));
        assertEquals("张大厨", member("1").getString("name"));
    }

    /** BaseModel failures: an id the server doesn't know shows its message, a stopped server reaches onFail; neither saves. */
    @Test
    public void failedSavesKeepTheEditorOpen() {
        DataManager dm = loginAs("1");
        // The server has no member with this id, so the save gets its error message back.
        dm.saveTempData("id", "999");
        MineActivity mine = open(MineActivity.class, null);
        clickRight(mine);
        MineEditActivity edit = follow(mine, MineEditActivity.class);
        type(edit, R.id.etName, "无名");
        clickRight(edit);
        waitForToast("用户不存在");
        // The dialog closing marks the point where the failed response has been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        // Neither DataManager nor the open MineActivity takes the typed name.
        assertEquals("张大厨", dm.readTempData("name"));
        assertEquals("张大厨", text(mine, R.id.tvName));

        loginAs("6");
        ShadowToast.reset();
        CompanyEditActivity companyEdit = open(CompanyEditActivity.class, null);
        type(companyEdit, R.id.etCompanyName, "断网公司");
        // Stopping the server makes the save fail at the network level, and that failure reaches
        // onFail.
        server.stop();
        clickRight(companyEdit);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(companyEdit.isFinishing());
        // The onFail path shows no toast, and the company name stays as it was.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("示例餐饮管理有限公司", dm.readTempData("org_name"));
    }
}
