/*
 * Describes one package: name, introduction, price, dinner_number, a single img_path, a list of
 * ImgListBean images and a list of MealCategoryBean under clas_s. No field has an initializer, so
 * both lists are null until set, and callers must check them before iterating.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

import java.util.List;

/**
 * 公司套餐
 */
public class CompanyFoodBean extends ZnzBaseBean {
    private String name;
    private String introduction;
    /**
     * price and dinner_number are strings; convert them before comparing or adding.
     */
    private String price;
    private String dinner_number;
    private String img_path;
    /**
     * Kept apart from img_path. Each entry brings its own pic_id and pic_path.
     */
    private List<ImgListBean> img_list;
    /**
     * The field and its accessors keep the spelling clas_s.
     */
    private List<MealCategoryBean> clas_s;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDinner_number() {
        return dinner_number;
    }

    public void setDinner_number(String dinner_number) {
        this.dinner_number = dinner_number;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    public List<MealCategoryBean> getClas_s() {
        return clas_s;
    }

    public void setClas_s(List<MealCategoryBean> clas_s) {
        this.clas_s = clas_s;
    }

    /**
     * Declared static, so instances can be created without an enclosing CompanyFoodBean, as a
     * reflection-based parser such as fastjson needs for list elements.
     */
    public static class ImgListBean extends ZnzBaseBean {
        private String pic_id;
        private String pic_path;

        public String getPic_id() {
            return pic_id;
        }

        public void setPic_id(String pic_id) {
            this.pic_id = pic_id;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }
    }
}
