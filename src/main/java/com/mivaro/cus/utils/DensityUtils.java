package com.mivaro.cus.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion for sizes.
 */
public class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp to px for the screen of context, rounded to whole pixels.
     */
    public static int dp2px(Context context, float dpVal) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics()));
    }
}
