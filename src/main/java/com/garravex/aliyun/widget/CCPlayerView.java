/*
 * Stacks a cover image, a tips layer and a bottom control bar over one AliPlayer and connects
 * them. Player callbacks drive the views. Prepared hides the tips and shows the controls. A state
 * change sets the play button, and the cover is hidden once playback starts. Completion hides the
 * bar and shows replay, and errors go to onPlayError. Taps on the controls and tips go back to the
 * player as pause, start or prepare. setLocalSource and setAuthInfo both set a source and then
 * prepare it behind a loading tip.
 */
package com.garravex.aliyun.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.garravex.aliyun.view.control.CCControlView;
import com.garravex.aliyun.view.interfaces.ViewAction;
import com.garravex.aliyun.view.tipsview.TipsView;
import com.garravex.mobile.img.AgentImage;

/**
 * 播放器视图：封面、提示层和控制栏叠在播放器上；播放器的状态变化驱动控制栏和提示层
 */
public class CCPlayerView extends FrameLayout {

    private final AliPlayer player;
    private final ImageView coverView;
    private final TipsView tipsView;
    private final CCControlView controlView;
    /**
     * Starts as Small and is changed only by the control bar's screen-mode button.
     */
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Holds the last state the player reported; the play button uses it to choose between pause
     * and start.
     */
    private int playerState = IPlayer.idle;
    private OnScreenChangeModeListener screenChangeModeListener;
    private OnVideoErrorListener videoErrorListener;
    private OnTimeExpiredErrorListener timeExpiredErrorListener;

    public CCPlayerView(Context context) {
        this(context, null);
    }

    public CCPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        player = AliPlayerFactory.createAliPlayer(context);
        coverView = new ImageView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipsView = new TipsView(context);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new CCControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initPlayer();
        initControls();
    }

    private void initPlayer() {
        player.setOnPreparedListener(() -> {
            tipsView.hideAllTips();
            // Media info is only available once the player is prepared, so the control bar
            // receives it here.
            controlView.setMediaInfo(player.getMediaInfo(), null);
            controlView.show();
        });
        player.setOnStateChangedListener(newState -> {
            playerState = newState;
            if (newState == IPlayer.started) {
                coverView.setVisibility(GONE);
                controlView.setPlayState(CCControlView.PlayState.Playing);
            } else {
                controlView.setPlayState(CCControlView.PlayState.NotPlaying);
            }
        });
        player.setOnCompletionListener(() -> {
            // Moves the progress to the full duration so the bar ends at the end.
            controlView.setVideoPosition((int) player.getDuration());
            // End keeps the bar hidden until reset, which the replay tap and prepare call.
            controlView.hide(ViewAction.HideType.End);
            tipsView.showReplayView();
        });
        player.setOnErrorListener(this::onPlayError);
    }

    private void initControls() {
        controlView.setOnPlayStateClickListener(() -> {
            // If the player is started, a tap pauses it; in any other state, such as paused or
            // prepared, a tap calls start.
            if (playerState == IPlayer.started) {
                player.pause();
            } else {
                player.start();
            }
        });
        controlView.setOnScreenModeClickListener(() -> {
            // Small switches to Full; any other mode switches to Small.
            screenMode = screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small;
            controlView.setScreenModeStatus(screenMode);
            if (screenChangeModeListener != null) {
                screenChangeModeListener.onScreenChangeMode(screenMode);
            }
        });
        tipsView.setOnTipClickListener(new TipsView.TipClickListener() {
            @Override
            public void onNetChangeConfirm() {
                tipsView.hideNetChangeView();
                // Playback resumes only after the user accepts mobile data; cancelling only hides
                // the notice.
                player.start();
            }

            @Override
            public void onNetChangeDismiss() {
                tipsView.hideNetChangeView();
            }

            @Override
            public void onErrorRetry() {
                retry();
            }

            @Override
            public void onErrorDetailRetry() {
                retry();
            }

            @Override
            public void onReplayClick() {
                tipsView.hideReplayView();
                // reset undoes the End hide done on completion, so the bar can show again during
                // replay.
                controlView.reset();
                player.start();
            }
        });
    }

    /**
     * Prepares the same data source again behind a loading tip; both error retry paths use this.
     */
    private void retry() {
        tipsView.hideErrorView();
        tipsView.showLoadingView();
        player.prepare();
    }

    /**
     * 播放凭证过期交给过期监听（重新取凭证），其它错误显示错误提示并通知错误监听
     */
    private void onPlayError(ErrorInfo errorInfo) {
        tipsView.hideAllTips();
        // An expired token with no expiry listener set falls through and is shown like any other
        // error.
        if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED && timeExpiredErrorListener != null) {
            timeExpiredErrorListener.onTimeExpiredError();
            return;
        }
        // Passing null as the retry text leaves the tips layer to choose the button text.
        tipsView.showError(errorInfo.getCode().getValue(), errorInfo.getMsg(), null);
        if (videoErrorListener != null) {
            videoErrorListener.onError(errorInfo);
        }
    }

    private void prepare(int scaleMode) {
        // A scale mode is applied only if its value equals scaleMode; if none matches, the player
        // keeps its current scale mode.
        for (IPlayer.ScaleMode mode : IPlayer.ScaleMode.values()) {
            if (mode.getValue() == scaleMode) {
                player.setScaleMode(mode);
            }
        }
        // The bar and tips are cleared first, so nothing left from the earlier source shows while
        // the new one loads.
        controlView.reset();
        tipsView.hideAllTips();
        tipsView.showLoadingView();
        player.prepare();
    }

    /**
     * 播放本地文件或网络地址
     */
    public void setLocalSource(UrlSource urlSource, int scaleMode) {
        player.setDataSource(urlSource);
        prepare(scaleMode);
    }

    /**
     * 用视频ID和播放凭证播放点播视频
     */
    public void setAuthInfo(VidAuth vidAuth, int scaleMode) {
        player.setDataSource(vidAuth);
        prepare(scaleMode);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        player.setScaleMode(scaleMode);
    }

    public void setControlBarSwtichShow(boolean show) {
        controlView.setControlBarCanShow(show);
    }

    public void hideBackButton() {
        controlView.hideBackButton();
    }

    public void setCoverUri(String uri) {
        // A null or empty uri leaves the cover as it is.
        if (!TextUtils.isEmpty(uri)) {
            AgentImage.show(coverView, uri);
        }
    }

    public void setCoverScaleType(ImageView.ScaleType scaleType) {
        coverView.setScaleType(scaleType);
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /**
     * 播放器状态（IPlayer 的 idle、prepared、started、paused … 之一）
     */
    public int getPlayerState() {
        return playerState;
    }

    public void setOnScreenChangeModeListener(OnScreenChangeModeListener listener) {
        screenChangeModeListener = listener;
    }

    public void setVideoErrorListener(OnVideoErrorListener listener) {
        videoErrorListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        timeExpiredErrorListener = listener;
    }

    public void onPause() {
        player.pause();
    }

    public void onDestroy() {
        // Playback is stopped before the player is released.
        player.stop();
        player.release();
    }

    public interface OnScreenChangeModeListener {
        void onScreenChangeMode(AliyunScreenMode screenMode);
    }

    public interface OnVideoErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }
}
