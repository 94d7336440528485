package com.jallerio.yongche.utils;

import android.content.Context;

/**
 * dp / px conversion.
 */
public class DensityUtils {

    /**
     * dp 转 px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
