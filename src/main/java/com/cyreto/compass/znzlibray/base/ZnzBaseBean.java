/*
 * Empty serializable base type for list item beans.
 */
package com.cyreto.compass.znzlibray.base;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 基类实体
 * </pre>
 */
public class ZnzBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
