/*
 * Carries an int flag that subscribers compare to tell events apart, as JoinModuleActivity does
 * with FINISH_LAST.
 */
package com.cyreto.compass.znzlibray.eventbus;

/**
 * <pre>
 *     desc   : EventBus事件基类
 * </pre>
 */
public class BaseEvent {
    private final int flag;

    public BaseEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
