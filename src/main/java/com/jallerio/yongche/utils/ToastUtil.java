/*
 * Shows short or long toasts, and does nothing at all when the Context is null.
 */
package com.jallerio.yongche.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast相关
 */
public class ToastUtil {
    public static void showShort(Context ctx, String text) {
        if (null != ctx) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        }
    }

    
    public static void showLong(Context ctx, String text){
            if (null != ctx) {
                Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
            }
    }
}
