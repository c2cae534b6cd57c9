/*
 * Plain data holder for one banner item: an id that can only be written, and a link.
 */
package com.cyreto.compass.znzlibray.views.advs.bean;

/**
 * <pre>
 *     desc   : 轮播图数据：图片id与图片地址
 * </pre>
 */
public class AdvInfoBean {

    private String id;
    private String link;

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
