/*
 * Converts dip sizes to pixels and reports screen, status bar and action bar sizes using the
 * application context. Screen metrics live in four static fields that initDisplayConfiguration
 * fills once. getScreenHeight, getScreenWidth and getWindowHeight call it first, so reading the
 * fields directly before any of those calls gives 0.
 */
package com.drasavan.guide.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.drasavan.guide.base.core.ApplicationBase;

public final class UIUtils {
    public static int screenWidth;

    public static int screenHeight;

    public static int screenFullHeight;

    public static int statusBarHeight;

    private UIUtils() {
    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel: 25dp at density 2.75
     * is 68.75, plus 0.5 gives 69.25, which casts to 69.
     */
    public static int dip2px(float dipValue) {
        Resources r = ApplicationBase.getAppContext().getResources();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                r.getDisplayMetrics()) + 0.5f);
    }

    @SuppressWarnings("deprecation")
    public static int getActionBarSize() {
        // Falls back to 55dp when the app theme does not resolve actionBarSize.
        int defaultActionBarSize = UIUtils.dip2px(55f);
        final TypedValue value = new TypedValue();
        Resources r = ApplicationBase.getAppContext().getResources();
        if (ApplicationBase.getAppContext().getTheme()
                .resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue
                    .complexToDimensionPixelSize(value.data, r.getDisplayMetrics());
        }

        return defaultActionBarSize;
    }

    public static int getColorWithAlpha(float alpha, int baseColor) {
        // Scales alpha from the 0 to 1 range and clamps it to 0..255; for example, 0.5 gives 127,
        // or 0x7F in the top byte. The base color's own alpha byte is masked off, so the addition
        // works like a bitwise OR.
        int alphaInt = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (alphaInt << 24) + (baseColor & 0x00ffffff);
    }

    public static int getScreenHeight() {
        initDisplayConfiguration(null);
        return screenHeight;
    }

    public static int getScreenWidth() {
        initDisplayConfiguration(null);
        return screenWidth;
    }

    // 获取状态栏的高度
    public static int getStatusHeight(Activity activity) {
        // This 25dp value is returned when activity is null, and also when the reflection lookup
        // below fails.
        int statusHeight = dip2px(25);
        if (activity == null) {
            return statusHeight;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int top = frame.top;
        // The frame top is 0 when the window has not been laid out or shows no status bar; in that
        // case the height is read from an internal dimension resource through reflection.
        if (top == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object object = c.newInstance();
                int height = Integer.parseInt(c.getField("status_bar_height").get(object).toString());
                statusHeight = ApplicationBase.getAppContext().getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                // 读取失败时使用默认高度
            }
        } else {
            statusHeight = top;
        }
        return statusHeight;
    }

    public static int getStringWidth(TextView textView, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Measures in pixels with the TextView's current paint and truncates the result toward
        // zero.
        return (int) textView.getPaint().measureText(str);
    }

    public static int getWindowHeight() {
        initDisplayConfiguration(null);
        return screenFullHeight;
    }

    public static void initDisplayConfiguration(Activity activity) {
        // Skips the work only once all four values are positive. The getters pass null, so
        // statusBarHeight becomes the 25dp default, and a later call with an Activity does not
        // refresh it. For example, with heightPixels 2340 and a status bar of 69, screenFullHeight
        // is 2271.
        if (screenHeight > 0 && screenWidth > 0 && statusBarHeight > 0 && screenFullHeight > 0) {
            return;
        }

        Resources res = ApplicationBase.getAppContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        statusBarHeight = getStatusHeight(activity);
        screenFullHeight = dm.heightPixels - statusBarHeight;
    }

    public static int parseColor(Context context, String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for a format it does not recognize;
            // any exception returns defaultColor.
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
