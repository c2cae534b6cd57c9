/*
 * One row of the dish list, grouping several FoodListBean items under an int type.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

import java.util.List;

/**
 * 菜品列表的一行，type 决定行的样式
 */
public class FoodGridBean extends ZnzBaseBean {
    /**
     * Unlike most codes in these beans, type is an int, so it is 0 until set.
     */
    private int type;
    private List<FoodListBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FoodListBean> getList() {
        return list;
    }

    public void setList(List<FoodListBean> list) {
        this.list = list;
    }
}
