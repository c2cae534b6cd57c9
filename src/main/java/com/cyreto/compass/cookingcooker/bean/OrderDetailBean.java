/*
 * Extends OrderListBean, so one parsed detail also carries the parent's id, state, number,
 * total_price, dinner_time, remark and orderDetailList. Only the extra fields and their accessors
 * are declared here, all strings with no defaults.
 */
package com.cyreto.compass.cookingcooker.bean;

/**
 * 订单详情（wzsOrder）：列表中的订单字段之外的编号、时间、联系人、地址和清洁费用
 */
public class OrderDetailBean extends OrderListBean {
    /**
     * order_code is a separate string from the inherited id.
     */
    private String order_code;
    private String create_time;
    /**
     * create_time and end_time stay unparsed strings; format them before showing or comparing
     * them.
     */
    private String end_time;
    /**
     * add_name, add_phone and add_address are three separate strings, none checked or combined
     * here.
     */
    private String add_name;
    private String add_phone;
    private String add_address;
    /**
     * clean_up and clean_up_price are independent strings; the price is not derived from clean_up,
     * and both must be parsed before any arithmetic.
     */
    private String clean_up;
    private String clean_up_price;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAdd_name() {
        return add_name;
    }

    public void setAdd_name(String add_name) {
        this.add_name = add_name;
    }

    public String getAdd_phone() {
        return add_phone;
    }

    public void setAdd_phone(String add_phone) {
        this.add_phone = add_phone;
    }

    public String getAdd_address() {
        return add_address;
    }

    public void setAdd_address(String add_address) {
        this.add_address = add_address;
    }

    public String getClean_up() {
        return clean_up;
    }

    public void setClean_up(String clean_up) {
        this.clean_up = clean_up;
    }

    public String getClean_up_price() {
        return clean_up_price;
    }

    public void setClean_up_price(String clean_up_price) {
        this.clean_up_price = clean_up_price;
    }

}
