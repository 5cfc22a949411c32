/*
 * Shows a centered notice that playback would use the mobile network, optionally with the size of
 * the video, and lets the user continue. Tapping the continue button runs the listener from
 * initViews. That listener allows mobile-network play on the player, clears its reported flag,
 * starts playback, reports the action and hides the notice. setFlowRate stores the size and its
 * show flag, and updateHint renders them, either at once on the UI thread or at inflation.
 */
package com.alipay.mobile.beehive.video.plugin.plugins.prompts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.plugin.base.BaseUIPlugin;
import com.alipay.mobile.beehive.video.plugin.base.IPlayerPlugin;
import com.alipay.mobile.beevideo.R;
import com.openrum.sdk.agent.engine.external.MethodInfo;

public class MobileNetPromptPlugin extends BaseUIPlugin {

    private TextView tvNetworkHint;
    private View llPlay;

    /**
     * The size of the video in bytes. It is shown only when it is positive and mShowFlowRate is
     * set.
     */
    private long mFlowRate   = 0;
    private boolean mShowFlowRate = false;

    public static MobileNetPromptPlugin createPlugin(Context context, UIConfig uiConfig, VideoConfig baseConfig, FrameLayout parentLayout) {
        MobileNetPromptPlugin plugin = new MobileNetPromptPlugin(context);
        FrameLayout.LayoutParams mobileParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mobileParams.gravity = Gravity.CENTER;
        parentLayout.addView(plugin, mobileParams);
        plugin.hideControl(false);
        return plugin;
    }

    public MobileNetPromptPlugin(Context context) {
        super(context);
    }

    public MobileNetPromptPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileNetPromptPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_mobilenet_prompt;
    }

    @Override
    protected void viewInflated(Context context, View view) {
        tvNetworkHint = (TextView) view.findViewById(R.id.tv_mobile_network_hint);
        llPlay = findViewById(R.id.ll_continue_play);
        llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MobileNetPromptPlugin.class);
                if (mOperListener != null) {
                    mOperListener.onPlay();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // Setting a click listener makes the whole notice clickable, so taps outside the button
        // are consumed here and do not reach the views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MobileNetPromptPlugin.class);
                // do nothing.
                MethodInfo.onClickEventEnd();
            }
        });

        initViews(this);
        // Renders any flow rate that was set before the view existed.
        updateHint(mFlowRate);
    }

    private void initViews(final MobileNetPromptPlugin plugin) {
        plugin.setOperListener(new IPlayerPlugin.BaseOperListener() {
            @Override
            public void onPlay() {
                // This is set before startPlay so that the player is allowed to run on the mobile
                // network when it starts.
                mPlayer.mAllowPlayIn4G = true;
                mPlayer.mHasReported = false;
                mPlayer.mVideoController.startPlay();

                if (mPlayerListener != null) {
                    mPlayerListener.playerToolbarAction("action_mobilenet_play", true);
                }
                plugin.hideControl(true);
            }
        });
    }

    public void setFlowRate(boolean showFlow, long flowRate) {
        mFlowRate = flowRate;
        mShowFlowRate = showFlow;
        // Before inflation the values are only stored, and viewInflated renders them later.
        if (tvNetworkHint != null) {
            // The update is posted through runOnUIThread because the TextView must be changed on
            // the UI thread.
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    updateHint(mFlowRate);
                }
            });
        }
    }

    private void updateHint(long flowRate) {
        // The text with a size needs both a positive size and the show flag. Otherwise the text
        // without a size is used.
        if (flowRate > 0 && mShowFlowRate) {
            // Converts bytes to megabytes with a floor of 0.1. For example, 5242880 bytes gives
            // 5.0, while 52428 bytes gives 0.05, which is raised to 0.1.
            float size = ((float) flowRate) / (1024F * 1024F);
            if (size < 0.1f) {
                size = 0.1f;
            }
            String hint = String.format(mContext.getResources().getString(R.string.str_using_mobile_network_with_size), size);
            tvNetworkHint.setText(hint);
        } else {
            tvNetworkHint.setText(R.string.str_using_mobile_network_without_size);
        }
    }

}
