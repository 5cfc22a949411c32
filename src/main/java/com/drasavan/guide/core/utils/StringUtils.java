package com.drasavan.guide.core.utils;

public class StringUtils {

    /** 6 to 20 characters, without spaces (the change-password messages say 6-20). */
    public static boolean isPassword(String text) {
        return text != null && text.matches("\\S{6,20}");
    }

    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }
}
