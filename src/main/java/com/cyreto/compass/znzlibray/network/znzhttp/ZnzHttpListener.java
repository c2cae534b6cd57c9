/*
 * Default callbacks for BaseModel.request: onSuccess keeps the parsed reply in responseJson for
 * subclasses and onFail does nothing, so a subclass overrides only the outcome it handles.
 */
package com.cyreto.compass.znzlibray.network.znzhttp;

import com.alibaba.fastjson.JSONObject;

/**
 * <pre>
 *     desc   : 网络请求回调；子类重写时先调用super
 * </pre>
 */
public class ZnzHttpListener {

    /**
     * The response of the last successful call, set by onSuccess.
     */
    protected JSONObject responseJson;

    public void onSuccess(JSONObject responseJson) {
        this.responseJson = responseJson;
    }

    public void onFail(String error) {
    }
}
