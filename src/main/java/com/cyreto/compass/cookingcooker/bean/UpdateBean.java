/*
 * Describes an available update: name, content, version_no, state, download path and a force flag,
 * all strings with no defaults.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

/**
 * 版本更新
 */
public class UpdateBean extends ZnzBaseBean {
    private String name;
    private String content;
    /**
     * Compare version_no as a version, not as text: as strings "10" sorts before "9".
     */
    private String version_no;
    private String state;
    /**
     * path is taken as given and is not checked here.
     */
    private String path;
    /**
     * A string flag, so test it with equals, not as a boolean.
     */
    private String is_force_update;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }
}
