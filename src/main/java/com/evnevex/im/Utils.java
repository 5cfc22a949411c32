/*
 * Small helpers for showing chat text with emoji and formatting timestamps.
 */
package com.evnevex.im;

import android.content.Context;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static void displayImTextContent(Context context, TextView view, String value) {
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), view, value, 0);
    }

    /**
     * Formats epoch milliseconds as year-month-day hour:minute in the default locale and time
     * zone, and returns an empty string if formatting throws.
     */
    public static String getTimeStr(long time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(new Date(time));
        } catch (Exception e) {
        }
        return "";
    }
}
