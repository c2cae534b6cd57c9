/*
 * Pairs a BaseEvent flag with two ints. The one-flag constructor leaves both at 0.
 */
package com.cyreto.compass.cookingcooker.eventbus;

import com.cyreto.compass.znzlibray.eventbus.BaseEvent;

/**
 * A flag from EventTags; for REFRESH_ORDER_PENDING/REFRESH_ORDER_PENDED value1/value2 carry the
 * pending/processed order totals.
 */
public class EventReload extends BaseEvent {
    private int value1;
    private int value2;

    public EventReload(int flag) {
        super(flag);
    }

    /**
     * Each poster fills only its own slot and passes 0 in the other: a pending total of 7 becomes
     * (REFRESH_ORDER_PENDING, 7, 0).
     */
    public EventReload(int flag, int value1, int value2) {
        super(flag);
        this.value1 = value1;
        this.value2 = value2;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }
}
