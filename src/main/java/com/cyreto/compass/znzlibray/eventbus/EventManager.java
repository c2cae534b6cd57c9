/*
 * Wraps the default EventBus so that register and unregister can be called repeatedly. Each first
 * checks isRegistered, since EventBus rejects a second registration of the same subscriber.
 */
package com.cyreto.compass.znzlibray.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : EventBus注册管理
 * </pre>
 */
public class EventManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
