/*
 * One row of the detail list that IncomeActivity parses with fastjson and hands to IncomeAdapter:
 * two string codes, an amount, a remark and a time.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 收支明细
 */
public class ConsumeListBean extends ZnzBaseBean {
    /**
     * s_type and type are separate string codes. Neither is interpreted in this bean.
     */
    private String s_type;
    private String type;
    /**
     * money is a string, so any sign or decimal places are exactly as received; parse it before
     * arithmetic.
     */
    private String money;
    private String resource_remark;
    private String update_time;

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getResource_remark() {
        return resource_remark;
    }

    public void setResource_remark(String resource_remark) {
        this.resource_remark = resource_remark;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
