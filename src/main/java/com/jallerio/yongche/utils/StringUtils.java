package com.jallerio.yongche.utils;

public class StringUtils {
    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return boolean如果是空白则为true
     */
    public static boolean isStrEmpty(String str) {
        // null, "" and whitespace-only strings such as "  " all count as empty.
        return str == null || str.trim().equals("");
    }
}
