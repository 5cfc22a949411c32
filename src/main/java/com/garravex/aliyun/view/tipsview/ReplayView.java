/*
 * A white "重播" text that calls the replay listener on each tap. The listener is read at tap time,
 * so it may be set later; with none set, a tap does nothing.
 */
package com.garravex.aliyun.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * 播放结束后的重播按钮
 */
public class ReplayView extends TextView {

    private ReplayListener replayListener;

    public ReplayView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setText("重播");
        setOnClickListener(v -> {
            if (replayListener != null) {
                replayListener.onReplayClick();
            }
        });
    }

    public void setOnReplayClickListener(ReplayListener listener) {
        replayListener = listener;
    }

    public interface ReplayListener {
        void onReplayClick();
    }
}
