/*
 * Generic findViewById shortcuts for an Activity or a View; because the cast is unchecked, a
 * mismatched target type fails with ClassCastException where the result is assigned.
 */
package com.cyreto.compass.znzlibray.utils;

import android.app.Activity;
import android.view.View;

/**
 * <pre>
 *     desc   : 查找控件
 * </pre>
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T init(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T init(View view, int id) {
        return (T) view.findViewById(id);
    }
}
