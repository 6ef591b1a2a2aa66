// Stand-in for the Baidu Map SDK's SDKInitializer: the stand-in map and search classes need no
// native engine and no key check, so initializing only checks its argument.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }
}
