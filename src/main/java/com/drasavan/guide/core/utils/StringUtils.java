package com.drasavan.guide.core.utils;

public class StringUtils {

    /** 6 to 16 characters, without spaces. */
    public static boolean isPassword(String text) {
        return text != null && text.matches("\\S{6,16}");
    }

    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }
}
