/*
 * Checks the splash screen's timed hand-off by advancing Robolectric's paused main looper by hand.
 * The tests assert that nothing starts at 1900 ms and that the next screen has started by 2100 ms.
 * The target is the login screen with no stored login and home once loginAs has run. Leaving the
 * splash early must start nothing.
 */
package com.cyreto.compass.cookingcooker;

import android.content.Intent;
import android.os.Looper;

import com.cyreto.compass.cookingcooker.ui.home.HomeActivity;
import com.cyreto.compass.cookingcooker.ui.login.LoginActivity;
import com.cyreto.compass.cookingcooker.ui.login.SplashActivity;
import com.cyreto.compass.znzlibray.common.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the application starts, and the splash screen leads on after its delay. */
public class StartTest extends AppTestBase {

    private Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing 1900 ms and then 200 ms brackets the splash delay: no start yet at the first
        // point, one start by the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = nextStarted(splash);
        System.out.println("The app started and reached " + next.getComponent().getClassName());
        return next;
    }

    /** Job 1: push registration stores the device token; splash leads to login, or to home once logged in. */
    @Test
    public void splashLeadsToLoginOrHome() {
        DataManager dataManager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        // Push registration must store a non-empty device token before the splash is run.
        waitFor(() -> !dataManager.readTempData("device_token").isEmpty());
        assertEquals(LoginActivity.class.getName(), runSplash().getComponent().getClassName());
        loginAs("1");
        assertEquals(HomeActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    /** Rule: leaving the splash screen during its delay opens nothing. */
    @Test
    public void leavingSplashEarlyOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroying the splash inside its delay and then passing 2100 ms shows that its pending
        // start is dropped along with the activity.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(nextStarted(splash.get()));
    }
}
