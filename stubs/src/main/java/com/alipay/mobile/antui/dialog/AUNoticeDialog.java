// Stand-in for the antui notice dialog (not served): title, message, a positive and a negative (cancel) button.
package com.alipay.mobile.antui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AUNoticeDialog extends Dialog {
    public interface OnClickPositiveListener {
        void onClick();
    }

    private final String title;
    private final String message;
    private final String positive;
    private final String negative;
    private OnClickPositiveListener positiveListener;

    /** cancelable: back and outside touches cancel it. */
    public AUNoticeDialog(Context context, String title, String message, String positive, String negative, boolean cancelable) {
        super(context);
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        setCancelable(cancelable);
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        positiveListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        Button negativeButton = new Button(context);
        negativeButton.setText(negative);
        negativeButton.setOnClickListener(v -> cancel());
        Button positiveButton = new Button(context);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) positiveListener.onClick();
        });
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }
}
