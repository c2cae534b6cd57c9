/*
 * Adds nothing to ZnzBaseBean: it declares no fields or methods.
 */
package com.cyreto.compass.cookingcooker.bean;

import com.cyreto.compass.znzlibray.base.ZnzBaseBean;

public class DemoBean extends ZnzBaseBean {
}
