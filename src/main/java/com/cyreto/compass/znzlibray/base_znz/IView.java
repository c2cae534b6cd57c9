package com.cyreto.compass.znzlibray.base_znz;

/**
 * <pre>
 *     desc   : View接口（Activity、Fragment）
 * </pre>
 */
public interface IView {
}
