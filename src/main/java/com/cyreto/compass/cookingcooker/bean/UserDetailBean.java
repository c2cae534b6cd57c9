/*
 * Carries one member's account record. It holds login and contact fields, profile text and image
 * paths, three card image paths, two parallel status groups each with state, remark and time, a
 * message state, token data, assets and score. Every field is a String with no initializer, so
 * unset fields are null, and numeric ones such as assets and score must be parsed before use. The
 * bean only stores and returns values and checks nothing.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 账号资料（wzsMember）
 */
public class UserDetailBean extends ZnzBaseBean {
    /**
     * The member's id as a string.
     */
    private String id;
    /**
     * login_name and name are held separately, and neither is filled from the other.
     */
    private String login_name;
    private String name;
    /**
     * org_name is another plain string alongside name.
     */
    private String org_name;
    /**
     * phone is not validated or formatted here.
     */
    private String phone;
    private String password;
    private String address;
    /**
     * s_type is a string code. GroupFoodAdapter reads a temp value under the same key and treats
     * "1" specially, but this bean does not write that value.
     */
    private String s_type;
    /**
     * state is a string code, separate from the two status groups below.
     */
    private String state;
    /**
     * head_img_path and group_photo_path are two independent image paths.
     */
    private String head_img_path;
    private String group_photo_path;
    /**
     * good_at_cook and brief_introduction are free text with no length limit here.
     */
    private String good_at_cook;
    private String brief_introduction;
    /**
     * id_card_p_path, id_card_s_path and he_or_bl_card_path are three separate image paths, each
     * set on its own.
     */
    private String id_card_p_path;
    private String id_card_s_path;
    private String he_or_bl_card_path;
    /**
     * sm_state, sm_state_remark and sm_sh_time form one group. The yyzz fields form a parallel
     * group. A state change that carries a remark or time should update the whole group, since
     * nothing here links them.
     */
    private String sm_state;
    private String sm_state_remark;
    /**
     * Same pattern as the sm group: state, remark and time kept in three fields.
     */
    private String yyzz_state;
    private String yyzz_state_remark;
    /**
     * msg_state is a string code on its own.
     */
    private String msg_state;
    /**
     * create_time and update_time stay unparsed strings.
     */
    private String create_time;
    private String update_time;
    private String sm_sh_time;
    private String yyzz_sh_time;
    /**
     * access_token and token_time are kept as a pair, and nothing here checks one against the
     * other.
     */
    private String access_token;
    private String token_time;
    /**
     * assets is a string amount; parse it before display as money or arithmetic.
     */
    private String assets;
    /**
     * score is a string; parse it before averaging or comparing.
     */
    private String score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHead_img_path() {
        return head_img_path;
    }

    public void setHead_img_path(String head_img_path) {
        this.head_img_path = head_img_path;
    }

    public String getGroup_photo_path() {
        return group_photo_path;
    }

    public void setGroup_photo_path(String group_photo_path) {
        this.group_photo_path = group_photo_path;
    }

    public String getGood_at_cook() {
        return good_at_cook;
    }

    public void setGood_at_cook(String good_at_cook) {
        this.good_at_cook = good_at_cook;
    }

    public String getBrief_introduction() {
        return brief_introduction;
    }

    public void setBrief_introduction(String brief_introduction) {
        this.brief_introduction = brief_introduction;
    }

    public String getId_card_p_path() {
        return id_card_p_path;
    }

    public void setId_card_p_path(String id_card_p_path) {
        this.id_card_p_path = id_card_p_path;
    }

    public String getId_card_s_path() {
        return id_card_s_path;
    }

    public void setId_card_s_path(String id_card_s_path) {
        this.id_card_s_path = id_card_s_path;
    }

    public String getHe_or_bl_card_path() {
        return he_or_bl_card_path;
    }

    public void setHe_or_bl_card_path(String he_or_bl_card_path) {
        this.he_or_bl_card_path = he_or_bl_card_path;
    }

    public String getSm_state() {
        return sm_state;
    }

    public void setSm_state(String sm_state) {
        this.sm_state = sm_state;
    }

    public String getSm_state_remark() {
        return sm_state_remark;
    }

    public void setSm_state_remark(String sm_state_remark) {
        this.sm_state_remark = sm_state_remark;
    }

    public String getYyzz_state() {
        return yyzz_state;
    }

    public void setYyzz_state(String yyzz_state) {
        this.yyzz_state = yyzz_state;
    }

    public String getYyzz_state_remark() {
        return yyzz_state_remark;
    }

    public void setYyzz_state_remark(String yyzz_state_remark) {
        this.yyzz_state_remark = yyzz_state_remark;
    }

    public String getMsg_state() {
        return msg_state;
    }

    public void setMsg_state(String msg_state) {
        this.msg_state = msg_state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getSm_sh_time() {
        return sm_sh_time;
    }

    public void setSm_sh_time(String sm_sh_time) {
        this.sm_sh_time = sm_sh_time;
    }

    public String getYyzz_sh_time() {
        return yyzz_sh_time;
    }

    public void setYyzz_sh_time(String yyzz_sh_time) {
        this.yyzz_sh_time = yyzz_sh_time;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_time() {
        return token_time;
    }

    public void setToken_time(String token_time) {
        this.token_time = token_time;
    }

    public String getAssets() {
        return assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
