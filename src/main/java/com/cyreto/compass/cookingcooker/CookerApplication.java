/*
 * Application entry point that, on startup, prepares the QR-code display, wires up Umeng push
 * handling and starts Bugtags. The push setup installs two handlers. Custom push messages are
 * ignored and notifications are built the default way. Tapping a custom notification parses the
 * message's JSON payload into a PushBean and opens OrderDetailActivity for that order id.
 * Registration runs asynchronously, and on success the device token is stored through the
 * inherited dataManager under the key "device_token".
 */
package com.cyreto.compass.cookingcooker;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bugtags.library.Bugtags;
import com.socks.library.KLog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.cyreto.compass.cookingcooker.bean.PushBean;
import com.cyreto.compass.cookingcooker.ui.home.OrderDetailActivity;
import com.cyreto.compass.znzlibray.ZnzApplication;
import com.cyreto.compass.znzlibray.qrcode.activity.ZXingLibrary;

public class CookerApplication extends ZnzApplication {

    @Override
    public void onCreate() {
        // The base application setup runs before any of this class's own setup.
        super.onCreate();
        ZXingLibrary.initDisplayOpinion(this);
        initUmengPush();
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);
    }

    private void initUmengPush() {
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationPlaySound(1);
        // Custom messages are dropped by the empty override, while notifications fall through to
        // the library's default builder.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {

            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Shows the raw custom payload as a long toast before any parsing.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                // Pulls an id out by string splitting: for a payload like {"type":"a","id":"42"},
                // cus[1] is "id":"42"}, its part after the first colon is "42"}, and removing }
                // leaves "42" with its quotes. A payload with no comma, or no colon in the second
                // part, throws ArrayIndexOutOfBoundsException here. This value is only logged.
                String[] cus = msg.custom.split(",");
                String id = cus[1].split(":")[1].replace("}","");
                // The id passed to the activity comes from this JSON parse of the same payload,
                // not from the split above.
                PushBean bean = JSONObject.parseObject(msg.custom,PushBean.class);
                KLog.e("=======>bean"+bean.toString());
                KLog.e("=======>id"+id);
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("id",bean.getId());
                // The flag is needed because the Context passed to the handler is not guaranteed
                // to be an Activity, and Android requires a new task when starting an activity
                // from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // Registration completes later on a callback, so the token is not available right after
        // onCreate returns.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                KLog.e("ss", "device token: " + deviceToken);
                // Saves the token as temporary data so other code can read it by the
                // "device_token" key.
                dataManager.saveTempData("device_token", deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed registration is only logged, with no retry here.
                KLog.e("ss", "register failed: " + code + " " + message);
            }
        });
    }
}
