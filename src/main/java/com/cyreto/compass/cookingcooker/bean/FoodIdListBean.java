/*
 * Holds one string, dis_id, on top of ZnzBaseBean, with a plain getter and setter.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

public class FoodIdListBean extends ZnzBaseBean{
    private String dis_id;

    public String getDis_id() {
        return dis_id;
    }

    public void setDis_id(String dis_id) {
        this.dis_id = dis_id;
    }
}
