/*
 * One message entry with id, pk_id, content, state, create_time and an unread count, all as
 * strings.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 消息；count 为未读数
 */
public class MessageListBean extends ZnzBaseBean {
    private String id;
    /**
     * pk_id is kept apart from id, and neither is derived from the other here.
     */
    private String pk_id;
    private String content;
    /**
     * state is a string code compared as text.
     */
    private String state;
    private String create_time;
    /**
     * count is a string; parse it before showing it as a number, and check for null, since no
     * default is set.
     */
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
