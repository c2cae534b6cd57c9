/*
 * Static string helpers for blank checks, mainland mobile numbers, lenient int parsing and the
 * app's versionCode as text; bad input gives false, 0 or "0" rather than an exception.
 */
package com.cyreto.compass.znzlibray.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 字符串工具
 * </pre>
 */
public class StringUtil {
    /**
     * Anchored at both ends, so the whole string must be exactly 11 digits: "13800000000" matches,
     * "+8613800000000" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 大陆手机号：1开头的11位数字，第二位3-9
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * "03" gives 3; null or a non-number gives 0.
     */
    public static int stringToInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Trimming lets " 42 " give 42; an overflowing value such as "99999999999" also ends
            // in the catch and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 当前应用的versionCode
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
