package com.drasavan.guide.core.utils;

public class MatcherUtils {

    /** Null, empty or only blanks. */
    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty();
    }
}
