/*
 * Holds only dis_name. GroupFoodAdapter shows it as a child row under its package.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 套餐中的一道菜
 */
public class FoodSingleBean extends ZnzBaseBean {
    private String dis_name;

    public String getDis_name() {
        return dis_name;
    }

    public void setDis_name(String dis_name) {
        this.dis_name = dis_name;
    }
}
