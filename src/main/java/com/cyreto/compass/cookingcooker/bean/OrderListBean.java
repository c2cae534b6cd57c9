/*
 * One order as parsed by PendingFragment from a JSON array with fastjson. Its items are in
 * orderDetailList, and OrderDetailBean inherits every field here. All values are strings except
 * the item list, and none has a default.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

import java.util.List;

/**
 * 订单列表项
 */
public class OrderListBean extends ZnzBaseBean {
    private String id;
    /**
     * state is a string code; compare it with equals.
     */
    private String state;
    private String number;
    /**
     * total_price is a string; parse it before any arithmetic.
     */
    private String total_price;
    /**
     * dinner_time is kept as received and is not parsed here.
     */
    private String dinner_time;
    private String remark;
    /**
     * Each OrderFoodBean is one item. Null until set, so check it before iterating.
     */
    private List<OrderFoodBean> orderDetailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getDinner_time() {
        return dinner_time;
    }

    public void setDinner_time(String dinner_time) {
        this.dinner_time = dinner_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<OrderFoodBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderFoodBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}
