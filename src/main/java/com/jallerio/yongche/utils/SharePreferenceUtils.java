/*
 * Thin wrapper over one private SharedPreferences file, "sqm_sp". It is cached in the static sp
 * field on first use, so later calls reuse it whatever Context they pass. Each accessor calls
 * getSharedPreference first, and writes go through apply, which commits asynchronously. On top of
 * plain strings and booleans, it keeps most-recent-first history lists stored as JSON arrays under
 * a key. It treats a non-blank "token" value as meaning the user is logged in.
 */
package com.jallerio.yongche.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * sp相关
 */

public class SharePreferenceUtils {

    public static SharedPreferences sp;
    public static String token;
    public static String ISFIRSTINSTALL = "isfirstinstall";
    public static String OLDVERSION = "oldVersion";

    public static void getSharedPreference(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("sqm_sp", Context.MODE_PRIVATE);// 存放数据
        }
    }

    public static String getString(Context context, String key, String defValue) {
        getSharedPreference(context);
        return sp.getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSharedPreference(context);
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        getSharedPreference(context);
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSharedPreference(context);
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * @param context
     * @param key
     * @param value
     * @param size    最多保存多少个
     */
    public static void putHistoryString(Context context, String key, String value, int size) {
        getSharedPreference(context);
        Gson mGson = new Gson();
        ArrayList<String> stringList = null;
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // A stored value that is not a JSON string array makes fromJson throw. The key is then
        // cleared and the list starts empty instead of failing.
        try {
            stringList = mGson.fromJson(sp.getString(key, null), type);
        } catch (Exception e) {
            clearSharedInfo(context, key);
        }
        // Drops the existing copy of value, so after the insert below it sits only at the front.
        if (null != stringList && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (stringList.get(i).equals(value)) {
                    stringList.remove(i);
                }
            }
        }
        if (null == stringList) {
            stringList = new ArrayList<>();
        }

        //放到最前面
        stringList.add(0, value);


        // Trims from the tail down to size entries. Example: stored ["a","b","c"], value "b", size
        // 2 gives ["a","c"], then ["b","a","c"], then ["b","a"]. With size 0 the new entry is
        // dropped too and an empty array is saved.
        if (stringList.size() > size) {
            int lastSize = stringList.size();
            for (int i = size; i < lastSize; i++) {
                stringList.remove(size);
            }
        }
        String jsonStr = mGson.toJson(stringList);
        sp.edit().putString(key, jsonStr).apply();

    }


    /**
     * Returns null rather than an empty list when the key is absent, was cleared, or failed to
     * parse, so callers must null-check.
     */
    public static ArrayList<String> getHistoryString(Context context, String key) {
        getSharedPreference(context);
        Gson mGson = new Gson();
        ArrayList<String> stringList = null;
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        try {
            stringList = mGson.fromJson(sp.getString(key, null), type);
        } catch (Exception e) {
            clearSharedInfo(context, key);
        }
        return stringList;
    }

    /**
     * Login state depends only on the stored "token" string; an empty or whitespace-only value
     * counts as logged out.
     */
    public static boolean isLogin(Context context) {
        return !StringUtils.isStrEmpty(getString(context, "token", ""));
    }


    /**
     * Putting null through the editor removes the key, so a later read returns the caller's
     * default.
     */
    public static void clearSharedInfo(Context context, String key) {
        getSharedPreference(context);
        sp.edit().putString(key, null).apply();
    }
}
