/*
 * One dish category with id, type, name and price as strings, plus a selected flag.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 菜品分类
 */
public class FoodCategoryBean extends ZnzBaseBean {
    private String id;
    private String type;
    private String name;
    /**
     * price is a string; convert it before summing the prices of selected categories.
     */
    private String price;
    /**
     * Defaults to false. Nothing here limits selection to a single category.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
