/*
 * Base class for Robolectric tests that run app screens against an ApiStubServer on a fixed port.
 * Before each test it replaces the global EventBus and starts the server, and after each test it
 * stops the server. Helpers store a login, open activities, and drive the main looper until
 * asynchronous work has shown its result. Server data is always read while holding a lock on the
 * server object.
 */
package com.cyreto.compass.cookingcooker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.stub.ApiStubServer;
import com.cyreto.compass.znzlibray.common.DataManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API stand-in on the port the app's base-URL setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiStubServer server;

    /** Screens of earlier tests are never destroyed here, so they must not stay on the event bus. */
    @Before
    public void startServer() throws Exception {
        // Clearing the static defaultInstance makes the next EventBus.getDefault() build a new
        // bus, dropping subscribers registered by earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = ApiStubServer.start(18089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected void waitFor(BooleanSupplier condition) {
        // Each pass runs pending main-looper tasks and then checks the condition, so results
        // posted from other threads are seen. The 20 ms sleep gives those threads time to work,
        // and fail() throws, which ends the loop after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs action and then the main looper with requests sent on the calling thread, so every
     * request they start has been answered when this returns.
     */
    protected void runSync(Runnable action) {
        // The IO scheduler is replaced for this call only; the finally block restores the default
        // even if action throws, so later code sends requests off the calling thread again.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            action.run();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /** Stores the server's account with this id as LoginActivity does after a login. */
    protected DataManager loginAs(String id) {
        DataManager dataManager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        JSONObject member = member(id);
        // Every field of the member object becomes a temp-data entry, except that the key
        // msg_state is stored as msg_ctate.
        for (String key : member.keySet()) {
            dataManager.saveTempData(key.equals("msg_state") ? "msg_ctate" : key, member.getString(key));
        }
        dataManager.saveBooleanTempData("is_login", true);
        return dataManager;
    }

    protected JSONObject member(String id) {
        // Reads the server's data under the same lock the tests use for every access. Returns the
        // live object, not a copy, and an unknown id fails the test.
        synchronized (server) {
            for (Object o : server.data().getJSONArray("members")) {
                if (id.equals(((JSONObject) o).getString("id"))) {
                    return (JSONObject) o;
                }
            }
        }
        throw new AssertionError("no member " + id);
    }

    protected <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the view and runs what the click posted on the main looper. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast reads the given text. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next launch, or null
        // if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }
}
