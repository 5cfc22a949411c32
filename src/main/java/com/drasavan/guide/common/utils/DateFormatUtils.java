/*
 * Formats and reformats date strings with a fixed set of patterns. Every call builds a new
 * SimpleDateFormat, so no formatter instance is shared between threads. Each formatter uses the
 * device's default locale and time zone.
 */
package com.drasavan.guide.common.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 时间日期转化工具类
 */
public final class DateFormatUtils {

    public static final String PATTERN_1 = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_2 = "MM月dd日 HH:mm";
    public static final String PATTERN_3 = "yyyy-MM-dd";
    /**
     * E prints the weekday name in the default locale, so output differs by device language.
     */
    public static final String PATTERN_4 = "yyyy年M月dd日 E HH:mm";

    /**
     * SOURCE retention means the allowed-pattern check is done only by lint; any string still
     * compiles and runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PATTERN_1, PATTERN_2, PATTERN_3, PATTERN_4})
    public @interface PATTERN {
    }

    private DateFormatUtils() {
    }

    /**
     * 格式化Date
     *
     * @param pattern see {@link PATTERN}
     */
    @CheckResult
    public static String formatDate(@NonNull @PATTERN String pattern, @NonNull Date data) {
        return new SimpleDateFormat(pattern).format(data);
    }

    /**
     * 格式化Calendar
     *
     * @param pattern see {@link PATTERN}
     */
    @CheckResult
    public static String formatCalendar(@NonNull @PATTERN String pattern, @NonNull Calendar data) {
        return new SimpleDateFormat(pattern).format(data.getTime());
    }

    /**
     * 将data数据从开始模式转化为结束模式
     */
    public static String transform(@NonNull String data, @NonNull @PATTERN String pattern1,
                                   @NonNull @PATTERN String pattern2) {
        try {
            // Parsing is lenient and stops after the pattern, so trailing text is ignored. Input
            // whose beginning does not fit pattern1 throws, and data is returned unchanged below.
            Date date = new SimpleDateFormat(pattern1).parse(data);
            return new SimpleDateFormat(pattern2).format(date);
        } catch (ParseException ignore) {
        }
        return data;
    }


}
