/*
 * Turns server date strings and epoch milliseconds into display text. Most formatters parse a
 * fixed input pattern, drop the year when it is the current year, and return the input unchanged
 * when parsing fails. getMessageDateStyle chooses a time, yesterday or a date by comparing
 * calendar days with now. The class also converts a count of seconds to its largest whole unit and
 * measures how many days a date lies ahead. Weekday text from the EE pattern follows the device's
 * default locale.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * A shared yyyy-MM-dd formatter used by getBefor20Date and getFormatDate, working in the
     * default time zone.
     */
    public static SimpleDateFormat dateDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    //获取23年前的日期
    public static String getBefor20Date() {
        // Subtracts 23 from the year of the current date, keeps month and day, and formats the
        // result as yyyy-MM-dd.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -23);
        return dateDateFormat.format(cal.getTime());
    }


    public static String getCommonFormatTimeStr(String dateStr) {

        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date dateOld = simpleDateFormatOld.parse(dateStr);
            calendar.setTime(dateOld);
            // Only the year field is compared. A timestamp from the current year loses its year
            // and seconds, while one from another year keeps the year.
            if (calendar.get(Calendar.YEAR) == currentYear) {
                return new SimpleDateFormat("MM月dd日 EE HH:mm").format(dateOld);
            } else {
                return new SimpleDateFormat("yyyy年MM月dd日 EE HH:mm").format(dateOld);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    /**
     * Date-only input. parse reads just the leading part, so text that also carries a time still
     * parses and the time is ignored.
     */
    public static String getCommonFormatTimeStr2(String dateStr) {

        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd");

            Date dateOld = simpleDateFormatOld.parse(dateStr);
            calendar.setTime(dateOld);
            if (calendar.get(Calendar.YEAR) == currentYear) {
                return new SimpleDateFormat("MM月dd日 EE").format(dateOld);
            } else {
                return new SimpleDateFormat("yyyy年MM月dd日 EE").format(dateOld);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    /**
     * The same year rule as getCommonFormatTimeStr, but without the weekday.
     */
    public static String getCommonFormatTimeStrWithoutWeek(String dateStr) {

        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date dateOld = simpleDateFormatOld.parse(dateStr);
            calendar.setTime(dateOld);
            if (calendar.get(Calendar.YEAR) == currentYear) {
                return new SimpleDateFormat("MM月dd日 HH:mm").format(dateOld);
            } else {
                return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(dateOld);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }


    /**
     * The time part of the input is dropped from the output, leaving month and day, plus the year
     * when it differs from now.
     */
    public static String getCommonFormatTimeStrWithoutWeek2(String dateStr) {

        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date dateOld = simpleDateFormatOld.parse(dateStr);
            calendar.setTime(dateOld);
            if (calendar.get(Calendar.YEAR) == currentYear) {
                return new SimpleDateFormat("MM月dd日").format(dateOld);
            } else {
                return new SimpleDateFormat("yyyy年MM月dd日").format(dateOld);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }


    public static String getMessageDateStyle(long time) {

        // Zero is treated as no time and gives an empty string.
        if (time == 0) {
            return "";
        }

        try {
            SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd");

            Date currDate = new Date(time);


            Calendar currCalendar = Calendar.getInstance();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currDate);

            // Both instants are rendered as yyyy-MM-dd text, so the comparison is by calendar day,
            // not by 24-hour spans: 23:59 yesterday and 00:01 today differ.
            String currTimeStr = simpleDateFormatOld.format(calendar.getTime());
            String newTimeStr = simpleDateFormatOld.format(currCalendar.getTime());

            if (currTimeStr.equals(newTimeStr)) {//时间相等
                return new SimpleDateFormat("HH:mm").format(currDate);
            } else {
                // If moving the message day forward by one matches today, the message was from
                // yesterday and the result is 昨天 (yesterday).
                calendar.add(Calendar.DATE, 1);

                String tomorrowStr = simpleDateFormatOld.format(calendar.getTime());
                if (tomorrowStr.equals(newTimeStr)) {
                    return "昨天";
                } else {

                    // Resets the calendar after the one-day shift so the year comparison uses the
                    // message's own year; otherwise a message from the last day of the previous
                    // year would compare as the current year.
                    calendar.setTime(currDate);
                    if (currCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                        return new SimpleDateFormat("MM/dd").format(currDate);
                    } else {
                        return new SimpleDateFormat("yyyy/MM/dd").format(currDate);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, giving an empty string.
        return "";
    }

    /**
     * 根据时间变形 得到一个星期几
     */
    public static String getWeekDay(String timeStr) {

        // Returns the weekday name in the default locale wrapped in parentheses; unparseable input
        // comes back unchanged.
        try {
            SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = simpleDateFormatOld.parse(timeStr);

            SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("EE");

            return "(" + simpleDateFormatNew.format(date) + ")";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStr;
    }

    /**
     * 规范化 yyyy-MM-dd 格式的日期，解析失败时原样返回
     */
    public static String getFormatDate(String newDate) {

        try {
            // Parsing and formatting again normalizes the text: the lenient parser accepts a
            // single-digit month or day, and it comes back zero-padded. Any exception, null input
            // included, returns the input unchanged.
            Date msgDate = dateDateFormat.parse(newDate);
            return dateDateFormat.format(msgDate);
        } catch (Exception e) {

        }

        return newDate;
    }

    /**
     * 将long 类型的秒 转变为天/小时/分钟
     */
    public static String getFromToInteger2(String strParam) {
        // Null or empty input counts as 0; non-numeric text throws NumberFormatException, because
        // nothing here catches it.
        long value = Long.valueOf(TextUtils.isEmpty(strParam) || strParam.equals("") ? "0" : strParam);
        if (value > 0) {
            // Only the largest nonzero unit is returned: 90061 s (1 day, 1 hour, 1 minute) gives
            // 1天, 3700 s gives 1小时, and 59 s or any value of 0 or less gives "0".
            long day = value / (24 * 60 * 60);
            long hour = (value % (24 * 60 * 60)) / (60 * 60);
            long minute = (value % (60 * 60)) / 60;
            if (day > 0) {
                return day + "天";
            } else if (hour > 0) {
                return hour + "小时";
            } else if (minute > 0) {
                return minute + "分钟";
            }
        }
        return "0";
    }

    /**
     * 判断输入的时间距离当前时间是否少于31天
     *
     * @param dateStartStr 标准的时间 2019-02-23
     */
    public static boolean inAMonth(String dateStartStr) {

        try {
            SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
            Date fromdate = dd.parse(dateStartStr);

            Calendar cal = Calendar.getInstance();

            Date todate = cal.getTime();
            long from = fromdate.getTime();
            long to = todate.getTime();

            // The result is the start date minus now, in whole days truncated by integer division.
            // The parsed start is midnight while now is later in the day, so a date 31 days ahead
            // gives 30 and returns true, and one 40 days ahead gives 39 and returns false.
            long days = (from - to) / (1000 * 60 * 60 * 24);

            if (days < 31) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

            // A parse failure returns false, and the log call is wrapped so that logging cannot
            // throw out of the method.
            try {
                HLog.e(e.getMessage());
            } catch (Exception ex) {
            }

            return false;
        }

    }

}
