/*
 * Returns true for null or zero-length strings; a string of only whitespace counts as non-empty.
 */
package com.torvavex.douyin.utils;

public class StringUtils {
    public static boolean isEmptyOrNull(String str) {
        return str == null || str.isEmpty();
    }
}
