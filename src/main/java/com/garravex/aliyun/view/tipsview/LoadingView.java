/*
 * Shows a spinner above a white percent label in a centred column. The label starts at "0%"
 * because the constructor calls updateLoadingPercent(0).
 */
package com.garravex.aliyun.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中：转圈和加载百分比
 */
public class LoadingView extends LinearLayout {

    private final TextView percentView;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        percentView = new TextView(context);
        percentView.setTextColor(Color.WHITE);
        addView(percentView);
        updateLoadingPercent(0);
    }

    /**
     * Only the text changes: the label stays hidden after setOnlyLoading, and the value is not
     * limited, so 120 shows "120%".
     */
    public void updateLoadingPercent(int percent) {
        percentView.setText(percent + "%");
    }

    /**
     * 只转圈，不显示百分比
     */
    public void setOnlyLoading() {
        percentView.setVisibility(GONE);
    }
}
