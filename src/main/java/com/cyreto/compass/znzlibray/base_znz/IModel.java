package com.cyreto.compass.znzlibray.base_znz;

/**
 * <pre>
 *     desc   : Model接口
 * </pre>
 */
public interface IModel {
}
