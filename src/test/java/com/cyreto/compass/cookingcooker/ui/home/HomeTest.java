/*
 * Opens HomeActivity for a logged-in account against the test server. It checks what the start-up
 * requests do to the screen, to DataManager and to the server's member record.
 * approvedChefUsesHome sets the server version, the last known GPS location and the location
 * permissions before the activity opens, because start-up reads them. accountCheckBranches leaves
 * the version as it is to reach the update dialog, then switches to an unapproved account to reach
 * the logout branch. member(...) reads the server's copy of a record to confirm what the app sent.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.login.LoginActivity;
import com.cyreto.compass.znzlibray.common.DataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the home screen of an approved chef. */
public class HomeTest extends AppTestBase {

    /** Job 5: drawer, account check, unread badge, status switch, location upload, back twice. */
    @Test
    public void approvedChefUsesHome() {
        // Setting version_no to 1 keeps the update dialog away, so the latest dialog stays the
        // progress dialog checked below.
        synchronized (server) {
            server.data().getJSONObject("version").put("version_no", "1");
        }
        DataManager dataManager = loginAs("1");
        Application app = RuntimeEnvironment.getApplication();
        // The location and permissions are set before open, since home reads the last known GPS
        // fix at start-up and uploads it.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.45);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = open(HomeActivity.class, null);
        assertEquals("张大厨", home.tvName.getText().toString());
        assertEquals("13000000000", home.tvPhone.getText().toString());
        assertEquals("接单中", home.tvStatus.getText().toString());
        TextView badge = (TextView) home.findViewById(R.id.znz_tvMessage);
        // The badge and the header picture are filled by separate requests, so the test waits for
        // both.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && home.ivHeader.getDrawable() != null);
        assertEquals("2", badge.getText().toString());
        assertEquals("tk-1", dataManager.readTempData("token_znz"));
        // With the version check quiet, nothing has replaced the progress dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        // lat is empty on the server until the location upload arrives.
        waitFor(() -> !member("1").getString("lat").isEmpty());
        JSONObject member = member("1");
        // The coordinates come back as strings, so they are parsed and compared within 1e-9.
        assertEquals(31.2, Double.parseDouble(member.getString("lat")), 1e-9);
        assertEquals(121.45, Double.parseDouble(member.getString("lng")), 1e-9);

        // Each tap flips the state: 休息中 stores 1 and 接单中 stores 0.
        home.ivStatus.performClick();
        waitFor(() -> home.tvStatus.getText().toString().equals("休息中"));
        assertEquals("1", member("1").getString("state"));
        home.ivStatus.performClick();
        waitFor(() -> home.tvStatus.getText().toString().equals("接单中"));
        assertEquals("0", member("1").getString("state"));

        // The first back only warns with a toast; the second, right after it, finishes home.
        home.onBackPressed();
        assertEquals(app.getString(R.string.app_exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Job 5 rules: a newer version shows the update dialog; an unapproved account is logged out. */
    @Test
    public void accountCheckBranches() {
        loginAs("1");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Without the version change, the server's newer version shows the update dialog.
        assertEquals("发现新版本1.1.0", shadowOf(dialog).getTitle().toString());
        assertEquals(View.GONE, home.findViewById(R.id.znz_tvMessage).getVisibility());

        DataManager dataManager = loginAs("2");
        HomeActivity pending = open(HomeActivity.class, null);
        // Account 2 is not approved, so home finishes itself, starts LoginActivity and clears the
        // login.
        waitFor(pending::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(pending).getComponent().getClassName());
        assertFalse(dataManager.isLogin());
    }
}
