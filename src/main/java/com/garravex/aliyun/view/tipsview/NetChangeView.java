/*
 * Shows a mobile-data warning with a continue button and a cancel button. One helper builds both
 * buttons; they differ only in their text and in which listener method a tap calls.
 */
package com.garravex.aliyun.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 切到移动网络时的提示：继续播放或取消
 */
public class NetChangeView extends LinearLayout {

    private NetChangeListener netChangeListener;

    public NetChangeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText("当前为移动网络，继续播放将消耗流量");
        addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button("继续播放", true));
        buttons.addView(button("取消", false));
        addView(buttons);
    }

    /**
     * With confirm true, a tap calls onNetChangeConfirm; with false, it calls onNetChangeDismiss.
     * The listener is read at tap time, and with no listener set the tap does nothing.
     */
    private TextView button(String text, boolean confirm) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setText(text);
        // These padding values are raw pixels, not dp.
        view.setPadding(24, 12, 24, 12);
        view.setOnClickListener(v -> {
            if (netChangeListener == null) {
                return;
            }
            if (confirm) {
                netChangeListener.onNetChangeConfirm();
            } else {
                netChangeListener.onNetChangeDismiss();
            }
        });
        return view;
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnNetChangeClickListener(NetChangeListener listener) {
        netChangeListener = listener;
    }

    public interface NetChangeListener {
        void onNetChangeConfirm();

        void onNetChangeDismiss();
    }
}
