// Stand-in for the antui badge (not served): a red dot, or a red bubble with the message text.
package com.alipay.mobile.antui.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AUBadgeView extends TextView {
    private boolean redPoint;

    public AUBadgeView(Context context) {
        this(context, null);
    }

    public AUBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(100f);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
    }

    public void setRedPoint(boolean show) {
        redPoint = show;
        update();
    }

    public void setMsgText(String text) {
        setText(text);
        update();
    }

    private void update() {
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        boolean dotOnly = redPoint && (getText() == null || getText().length() == 0);
        setMinWidth(dotOnly ? dot : 0);
        setMinHeight(dotOnly ? dot : 0);
        setPadding(dotOnly ? 0 : dot / 2, 0, dotOnly ? 0 : dot / 2, 0);
    }
}
