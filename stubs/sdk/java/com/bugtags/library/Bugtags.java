// Stand-in for the Bugtags SDK: start does nothing (no crash reporting here).
package com.bugtags.library;

import android.app.Application;

public class Bugtags {
    public static void start(String appKey, Application application, int invocationEvent) {
    }
}
