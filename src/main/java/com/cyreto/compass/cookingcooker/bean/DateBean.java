/*
 * Holds one calendar cell: year, month and day as ints, a separate time string, and three boolean
 * flags.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 日历中的一天
 */
public class DateBean extends ZnzBaseBean {
    private int year;
    /**
     * No range is enforced on month or day; each holds whatever the caller sets.
     */
    private int month;
    private int day;
    /**
     * time is kept beside the numeric parts, and nothing here keeps the two in step.
     */
    private String time;
    /**
     * enable, today and select are independent and all false on a new bean. A caller that moves
     * the selection must clear select on the old cell itself.
     */
    private boolean enable;
    private boolean today;
    private boolean select;

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
