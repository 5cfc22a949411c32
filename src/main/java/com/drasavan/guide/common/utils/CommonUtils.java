/*
 * Static helpers with no shared state: phone-prefix normalization, lenient number parsing that
 * falls back to zero, clipboard copy with a toast, an activity-resolution check, a character range
 * test, price formatting, and a WebView SSL error hook.
 */
package com.drasavan.guide.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;


import com.drasavan.guide.core.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * 添加手机号码的区号(+86, +852, +853, +886)
     *
     * @param number 要判断的手机号码
     */
    public static String addPhoneCodeSign(String number) {
        // Null or empty input yields "+86". A number without '+' is trimmed only at its ends, so
        // "86 138" becomes "+86 138". One containing '+' loses every space, so "+86 138" becomes
        // "+86138".
        if (!TextUtils.isEmpty(number)) {
            if (!number.contains("+")) {
                return "+" + number.trim();
            } else {
                return number.replaceAll(" ", "");
            }
        } else {
            return "+86";
        }
    }


    /**
     * 移除手机号码的区号(+86, +852, +853, +886)
     *
     * @param number 要判断的手机号码
     */
    public static String removePhoneCodeSign(String number) {
        String safeNumber = "86";

        // Null, empty or whitespace-only input returns "86" before any stripping.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            return safeNumber;
        }

        // Removes every space and every '+', wherever they are, e.g. "+852 1234" gives "8521234";
        // tabs and other whitespace are kept.
        safeNumber = number
                .replaceAll(" ", "")
                .replace("+", "");

        // Input made only of '+' and spaces, like "+ ", passes the blank check but strips to
        // empty, so it falls back to "86" here.
        return TextUtils.isEmpty(safeNumber) ? "86" : safeNumber;
    }

    public static double getCountDouble(String _count) {

        // Empty input and parse failures both give 0, so a caller cannot tell "0" from bad input.
        if (TextUtils.isEmpty(_count)) return 0;
        try {
            return Double.valueOf(_count);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getCountInteger(String _count) {

        if (TextUtils.isEmpty(_count)) return 0;
        try {
            // Integer.valueOf rejects decimals and values beyond int range, e.g. "12.5" or
            // "3000000000", which then return 0 through the catch.
            return Integer.valueOf(_count);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getCountLong(String _count) {

        if (TextUtils.isEmpty(_count)) return 0;
        try {
            return Long.valueOf(_count);
        } catch (Exception e) {
            return 0;
        }
    }


    public static void copyToClipboard(Context context, String label, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(label, content);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showToast("复制成功！");

    }



    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches under MATCH_DEFAULT_ONLY, the flag that limits
        // results to activities able to handle an implicit startActivity.
        return list.size() > 0;
    }

    public static boolean isEmojiCharacter(char codePoint) {
        // Returns true for NUL, tab, LF, CR and the code-unit ranges 0x20–0xD7FF and
        // 0xE000–0xFFFD. Surrogate halves, 0xFFFE, 0xFFFF and the remaining control characters
        // give false.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public static String getCountString(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            // Only non-negative integer strings are returned, and returned unchanged, so "007"
            // stays "007"; negatives, decimals like "1.5" and out-of-range values all become "0".
            if (Integer.valueOf(count) < 0) {
                return "0";
            } else {
                return count;
            }
        } catch (Exception e) {
            return "0";
        }
    }



    /**
     * 转换价格数据，整数的不带小数点，非整数的保留两位小数
     *
     * @return String类型的数值
     */
    public static String convertPrice(double price) {

        // A zero remainder means no fractional part, so 1234.0 formats as "1,234" and 1234.5 as
        // "1,234.50". 2.999 also takes the two-decimal branch and rounds to "3.00".
        double ret = price % 1;
        DecimalFormat df;

        if (ret == 0) {
            df = new DecimalFormat("#,###");
        } else {
            df = new DecimalFormat("#,##0.00");
        }

        try {
            return df.format(price);
        } catch (Exception e) {
            return "" + price;
        }
    }

    public static void onReceivedSslError(Activity activity, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load; neither activity nor error is consulted.
        handler.cancel();
    }

}
