/*
 * Event carrying only an int tag, handed to BaseEvent.
 */
package com.cyreto.compass.cookingcooker.eventbus;

import com.cyreto.compass.znzlibray.eventbus.BaseEvent;

public class EventFinish extends BaseEvent {
    public EventFinish(int eventTags) {
        super(eventTags);
    }
}
