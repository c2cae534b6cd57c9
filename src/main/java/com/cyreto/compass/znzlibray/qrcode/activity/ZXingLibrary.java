/*
 * Caches screen density and pixel size in static fields. They stay zero until initDisplayOpinion
 * runs, then hold the values for the orientation at the time of that call.
 */
package com.cyreto.compass.znzlibray.qrcode.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * <pre>
 *     desc   : 记录屏幕参数
 * </pre>
 */
public class ZXingLibrary {
    public static float density;
    public static int screenWidthPx;
    public static int screenHeightPx;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
