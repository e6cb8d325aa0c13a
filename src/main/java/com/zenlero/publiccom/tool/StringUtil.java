/*
 * Null-safe string checks. isInt tests only the form (an optional minus, then ASCII digits), not
 * whether the value fits in an int.
 */
package com.zenlero.publiccom.tool;

/**
 * 字符串判断
 */
public class StringUtil {

    /**
     * 非 null 且非空串
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 是否为整数，如 "12"、"-3"
     */
    public static boolean isInt(String str) {
        return str != null && str.matches("-?\\d+");
    }
}
