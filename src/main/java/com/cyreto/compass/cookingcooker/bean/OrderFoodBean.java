/*
 * One item of an order: name, type, p_type and number as strings, plus the dishes of a package in
 * dis_map.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

import java.util.List;

/**
 * 订单中的一项；type 为 "2" 时是套餐，dis_map 为其中的菜
 */
public class OrderFoodBean extends ZnzBaseBean {
    private String name;
    private String type;
    /**
     * p_type is a separate code from type, and nothing here relates the two.
     */
    private String p_type;
    /**
     * number is a string; parse it before multiplying by a price.
     */
    private String number;
    /**
     * Null until set. GroupFoodAdapter calls size() on it, so any bean handed to that adapter
     * needs a list, which may be empty.
     */
    private List<FoodSingleBean> dis_map;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<FoodSingleBean> getDis_map() {
        return dis_map;
    }

    public void setDis_map(List<FoodSingleBean> dis_map) {
        this.dis_map = dis_map;
    }
}
