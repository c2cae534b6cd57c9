/*
 * Holds one bound account as three strings: type, name and account_number.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 绑定账户，type：1微信2支付宝3银行卡
 */
public class CardListBean extends ZnzBaseBean {
    /**
     * Because type is a String, test it with equals against "1", "2" or "3", not as a number.
     */
    private String type;
    private String name;
    private String account_number;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }
}
