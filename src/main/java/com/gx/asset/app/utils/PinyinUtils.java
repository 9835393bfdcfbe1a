/*
 * Returns a label for a pinyin string's first character: "0" yields "热", an ASCII letter its
 * uppercase ("beijing" gives "B"), anything else an empty string.
 */
package com.gx.asset.app.utils;

import java.util.regex.Pattern;

public class PinyinUtils {
    private static final Pattern PATTERN = Pattern.compile("^[A-Za-z]+$");

    public static String getFirstLetter(String pinyin) {
        String firstLetter = pinyin.substring(0, 1);
        if ("0".equals(firstLetter)) {
            return "热";
        }
        if (PATTERN.matcher(firstLetter).matches()) {
            return firstLetter.toUpperCase();
        }
        return "";
    }
}
