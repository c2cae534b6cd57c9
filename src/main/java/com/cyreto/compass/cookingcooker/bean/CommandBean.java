/*
 * Carries one review row as CommandActivity parses it from a JSON array: eName, score, remark,
 * img_path and update_time, all kept as strings with no defaults.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 评价；img_path 为逗号分隔的图片地址
 */
public class CommandBean extends ZnzBaseBean {
    private String eName;
    /**
     * score is a string, so parse it before any arithmetic or display as a number.
     */
    private String score;
    private String remark;
    /**
     * Split on "," to get single paths. Check for null first, since nothing in this bean sets a
     * default.
     */
    private String img_path;
    private String update_time;

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
