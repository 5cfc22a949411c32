/*
 * Builds a centred vertical column with a white message line above a white retry text. A tap on
 * the retry text calls whichever listener is set at that moment. updateTips sets both lines
 * together; setErrorMessage changes only the message, without the error code.
 */
package com.garravex.aliyun.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 错误提示：错误信息和重试按钮
 */
public class ErrorView extends LinearLayout {

    private final TextView messageView;
    private final TextView retryView;
    private ErrorRetryListener retryListener;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        retryView = new TextView(context);
        retryView.setTextColor(Color.WHITE);
        retryView.setText("重试");
        // The listener is read at tap time, so it may be set after construction. With no listener
        // set, the tap does nothing.
        retryView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetryClick();
            }
        });
        addView(messageView);
        addView(retryView);
    }

    /**
     * 错误码跟在信息后面；重试按钮文字为空时用默认的“重试”
     */
    public void updateTips(int errorCode, String message, String retryTxt) {
        // For example, code 4003 and message "网络错误" show "网络错误（4003）". A null message shows as
        // "null（4003）".
        messageView.setText(message + "（" + errorCode + "）");
        // Null or empty retry text falls back to "重试".
        retryView.setText(retryTxt == null || retryTxt.isEmpty() ? "重试" : retryTxt);
    }

    public void setErrorMessage(String message) {
        messageView.setText(message);
    }

    public void setOnRetryClickListener(ErrorRetryListener listener) {
        retryListener = listener;
    }

    public interface ErrorRetryListener {
        void onRetryClick();
    }
}
