package com.torvavex.douyin.utils;

public class CuckooStringUtils {

    /**
     * Number or numeric text as int; 0 for null or text that is not a whole number.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
