package com.jallerio.yongche.jpush;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the push alias and tags.
 */
public class ExampleUtil {

    /**
     * 校验Tag Alias 只能是数字,英文字母和中文,以及 _!@#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
