/*
 * Data holder for one food entry: fourteen string fields plus a selection flag. Each is reached
 * only through a getter and setter pair that stores or returns the value with no checks or
 * conversion. Prices are kept as strings, so any numeric handling falls to the callers.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

public class FoodListBean extends ZnzBaseBean {
    /**
     * Every field starts as null until its setter is called. Nothing here fills them in.
     */
    private String member_id;
    private String img_path;
    /**
     * Kept as text. No parsing or format check happens in this class.
     */
    private String price;
    private String cd_type;
    private String name;
    private String clf_type;
    private String cd_id;
    private String id;
    private String cd_status;
    private String xl_id;
    private String pac_id;
    private String status;
    /**
     * editName and editPrice are separate from name and price. Setting one pair never changes the
     * other, so a caller decides which to read.
     */
    private String editName;
    private String editPrice;
    
    /**
     * Starts false, and only setSelected changes it. It is the only non-string field.
     */
    private boolean selected;
    
    public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCd_type() {
        return cd_type;
    }

    public void setCd_type(String cd_type) {
        this.cd_type = cd_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClf_type() {
        return clf_type;
    }

    public void setClf_type(String clf_type) {
        this.clf_type = clf_type;
    }

    public String getCd_id() {
        return cd_id;
    }

    public void setCd_id(String cd_id) {
        this.cd_id = cd_id;
    }

    public String getCd_status() {
        return cd_status;
    }

    public void setCd_status(String cd_status) {
        this.cd_status = cd_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXl_id() {
        return xl_id;
    }

    public void setXl_id(String xl_id) {
        this.xl_id = xl_id;
    }

    public String getPac_id() {
        return pac_id;
    }

    public void setPac_id(String pac_id) {
        this.pac_id = pac_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public String getEditPrice() {
        return editPrice;
    }

    public void setEditPrice(String editPrice) {
        this.editPrice = editPrice;
    }
}
