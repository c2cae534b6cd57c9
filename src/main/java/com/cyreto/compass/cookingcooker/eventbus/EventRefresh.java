/*
 * Pairs a BaseEvent flag with an optional string. PendingFragment restarts its refresh when it
 * receives one with flag REFRESH_ORDER.
 */
package com.cyreto.compass.cookingcooker.eventbus;

import com.cyreto.compass.znzlibray.eventbus.BaseEvent;

/**
 * A flag from EventTags and an optional string value.
 */
public class EventRefresh extends BaseEvent {
    private String value;

    /**
     * value stays null with this constructor.
     */
    public EventRefresh(int flag) {
        super(flag);
    }

    public EventRefresh(int flag, String value) {
        super(flag);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
