/*
 * Turns a play position in milliseconds into clock text.
 */
package com.garravex.aliyun.utils;

import java.util.Locale;

/**
 * 播放时间显示
 */
public class TimeFormatter {

    /**
     * 毫秒转为 mm:ss，满一小时为 h:mm:ss
     */
    public static String formatTime(long ms) {
        // Fractions of a second are dropped. For example, 3725000 ms is 3725 s, which gives h 1, m
        // 2, s 5 and the text "1:02:05". 65000 ms gives "01:05".
        long seconds = ms / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
