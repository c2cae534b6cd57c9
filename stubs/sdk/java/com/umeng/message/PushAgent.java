// Stand-in for the Umeng push SDK's PushAgent: keeps the click handler and aliases in memory,
// gives a device token kept in SharedPreferences, and lets the caller (a test standing for the push
// service) deliver a notification tap through handleNotificationClick.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Set<String> aliases = new HashSet<>();
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Delivers a tap on a notification carrying msg to the kept click handler. */
    public static void handleNotificationClick(Context context, UMessage msg) {
        UmengNotificationClickHandler handler = getInstance(context).clickHandler;
        if (handler != null) {
            handler.dealWithCustomAction(context, msg);
        }
    }

    public void setNotificationPlaySound(int mode) {
    }

    /**
     * Dropped. The SDK calls this handler's getNotification and dealWithCustomMessage for each
     * arriving message; here they never run.
     */
    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Answers on the main thread with this install's token. */
    public void register(final IUmengRegisterCallback callback) {
        // The SDK gets the device token from its servers and can call onFailure; here a random
        // token is made once and onFailure is never called.
        SharedPreferences sp = context.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public synchronized void addAlias(String alias, String type) {
        aliases.add(type + ":" + alias);
    }

    public synchronized void deleteAlias(String alias, String type) {
        aliases.remove(type + ":" + alias);
    }

    public synchronized boolean hasAlias(String alias, String type) {
        return aliases.contains(type + ":" + alias);
    }
}
