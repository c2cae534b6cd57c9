/*
 * Groups a list of FoodSingleBean entries under a classification name, with an int type. The
 * setter stores the list reference and the getter returns that same object.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

import java.util.List;

public class MealCategoryBean extends ZnzBaseBean {
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;
    private String classification_name;
    /**
     * Stays null until setDis_list is called. Callers get back the very list they set, so later
     * changes to it show through this bean.
     */
    private List<FoodSingleBean> dis_list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassification_name() {
        return classification_name;
    }

    public void setClassification_name(String classification_name) {
        this.classification_name = classification_name;
    }

    public List<FoodSingleBean> getDis_list() {
        return dis_list;
    }

    public void setDis_list(List<FoodSingleBean> dis_list) {
        this.dis_list = dis_list;
    }
}
