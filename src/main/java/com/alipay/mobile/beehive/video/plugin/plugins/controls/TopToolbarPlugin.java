/*
 * Builds the top bar of the video player, made of a back icon and an optional play-speed label,
 * placed 60dp high at the top of the parent and hidden until shown. The speed flag has to be set
 * before inflation, because viewInflated reads it to choose the label's visibility. Tapping the
 * speed label asks the player to toggle its speed panel. Tapping the back icon goes through the
 * operation listener that initViews installs, which flips full-screen mode and refreshes the other
 * controls.
 */
package com.alipay.mobile.beehive.video.plugin.plugins.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.utils.LogUtils;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.plugin.base.BaseUIPlugin;
import com.alipay.mobile.beehive.video.plugin.base.IPlayerPlugin;
import com.alipay.mobile.beevideo.R;
import com.openrum.sdk.agent.engine.external.MethodInfo;

public class TopToolbarPlugin extends BaseUIPlugin {
    private static final String  TAG            = "TopToolbarView";

    private AUIconView           backIcon;
    private TextView             tvPlaySpeed;
    private String               tvPlaySpeedTitle;
    private boolean              mNeedAdjustSpeed;

    public static TopToolbarPlugin createPlugin(Context context, UIConfig uiConfig, VideoConfig baseConfig, FrameLayout parentLayout) {
        TopToolbarPlugin plugin = new TopToolbarPlugin(context);
        plugin.setNeedAdjustSpeed(uiConfig.showAdjustPlaySpeed);

        // The 60dp height is converted to pixels for the screen density, so a density of 3 gives
        // 180px.
        FrameLayout.LayoutParams titleBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.dip2px(context, 60.0F));
        titleBarParams.gravity = Gravity.TOP;
        parentLayout.addView(plugin, titleBarParams);
        // The bar starts hidden right after it is attached to the parent.
        plugin.hideControl(false);
        return plugin;
    }

    public TopToolbarPlugin(Context context) {
        super(context);
    }

    public TopToolbarPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopToolbarPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_top_toolbar_view;
    }

    @Override
    protected void viewInflated(Context context, View view) {
        // The operation listener is installed here, after inflation, so it replaces any listener
        // set earlier. The back-icon handler below reads mOperListener only when it is clicked.
        initViews(this);

        backIcon = (AUIconView) view.findViewById(R.id.iv_top_back_btn);
        tvPlaySpeed = (TextView) view.findViewById(R.id.tv_adjust_speed);
        if (mNeedAdjustSpeed) {
            tvPlaySpeed.setVisibility(View.VISIBLE);
            // An empty or unset title keeps the label text that comes from the layout.
            if (!TextUtils.isEmpty(tvPlaySpeedTitle)) {
                tvPlaySpeed.setText(tvPlaySpeedTitle);
            }
        } else {
            tvPlaySpeed.setVisibility(View.GONE);
        }

        tvPlaySpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TopToolbarPlugin.class);
                // If no player is bound yet, the tap does nothing.
                if (mPlayer != null) {
                    mPlayer.showOrHidePlaySpeedPlugin();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TopToolbarPlugin.class);
                if (mOperListener != null) {
                    mOperListener.onFullScreen();
                }
                MethodInfo.onClickEventEnd();
            }
        });

    }

    private void initViews(final TopToolbarPlugin plugin) {
        plugin.setOperListener(new IPlayerPlugin.BaseOperListener() {
            @Override
            public void onFullScreen() {
                LogUtils.b(TAG, "BackBtn Operation, onFullScreen");
                if (mPlayer == null) {
                    return;
                }
                // The new state is the opposite of the current one, so a full-screen player leaves
                // full screen and a normal one enters it.
                boolean isFullScreen = mPlayer.mIsFullScreen;
                mPlayer.switchFullScreen(!isFullScreen);
                // After the switch, control visibility is refreshed, passing whether the network
                // prompt is not showing and whether playback is running.
                mPlayer.showOrHideAll("BackBtn-onFullScreen", !mPlayer.isControlShowing("network_prompt"), mPlayer.isPlaying(), true);
            }
        });
    }

    /**
     * Stores the flag that viewInflated reads. If the label already exists, it is hidden here.
     */
    public void setNeedAdjustSpeed(boolean needAdjustSpeed) {
        mNeedAdjustSpeed = needAdjustSpeed;

        if (tvPlaySpeed != null) {
            tvPlaySpeed.setVisibility(View.GONE);
        }
    }
}
