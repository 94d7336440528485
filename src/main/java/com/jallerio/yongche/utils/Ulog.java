/*
 * Static wrappers over android.util.Log. show and ulog log at info level under the fixed tag
 * "kry". d, i, e, v and w take any objects and convert tag and message with String.valueOf, so
 * null arguments log as "null". showError prints the stack trace to standard error instead of
 * going through Log.
 */
package com.jallerio.yongche.utils;

import android.util.Log;

public class Ulog {
    public static void show(String str) {
        Log.i("kry", str);
    }

    public static void ulog(Object o, Class<?> clazz) {
        Log.i("kry", clazz.getName() + "---" + o);
    }

    public static void showError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void d(Object tag, Object msg) { // 调试信息
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(Object tag, Object msg) { // 提示信息
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(Object tag, Object msg) { // 错误信息
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void v(Object tag, Object msg) {
        Log.v(String.valueOf(tag), String.valueOf(msg));
    }

    public static void w(Object tag, Object msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

}
