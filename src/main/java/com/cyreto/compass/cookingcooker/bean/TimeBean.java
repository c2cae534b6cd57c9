/*
 * Wraps one down_time string per rest day. Nothing here parses it, so its format is as received.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 已设置的休息日
 */
public class TimeBean extends ZnzBaseBean {
    private String down_time;

    public String getDown_time() {
        return down_time;
    }

    public void setDown_time(String down_time) {
        this.down_time = down_time;
    }
}
