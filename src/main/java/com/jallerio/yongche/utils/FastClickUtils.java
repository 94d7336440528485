package com.jallerio.yongche.utils;

import android.os.SystemClock;

/**
 * 防止连续点击. isFastClick returns true when a click may be handled, that is when at least
 * MIN_DELAY_TIME ms have passed since the last click it let through; a repeat inside that
 * interval returns false. The first click always passes.
 */
public class FastClickUtils {

    private static final int MIN_DELAY_TIME = 500;// 两次点击间隔不能少于500ms
    private static long lastClickTime = -MIN_DELAY_TIME;

    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
