// Stand-in for WheelView (com.wx.wheelview)'s WheelUtils: the dp to pixel conversion the app uses.
package com.wx.wheelview.util;

import android.content.Context;

public class WheelUtils {

    /**
     * dp to whole pixels for the screen's density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
