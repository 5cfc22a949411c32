/*
 * A video player's control overlay. It holds back, play/pause and screen-mode buttons, position
 * and duration labels, and two seek bars that it keeps in step. Callers push state in through
 * setters such as media info, position, buffer position and play state, and each setter redraws
 * only what it affects. User taps and drags go back out through the nested listener interfaces.
 * Visibility is driven by show and hide, and a HideHandler posts a delayed MSG_HIDE that hides the
 * overlay while playing unless a drag is in progress.
 */
package com.garravex.aliyun.view.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.player.nativeclass.MediaInfo;
import com.garravex.aliyun.R;
import com.garravex.aliyun.theme.Theme;
import com.garravex.aliyun.view.interfaces.ViewAction;
import com.garravex.aliyun.utils.TimeFormatter;
import com.garravex.aliyun.widget.AliyunScreenMode;

import java.lang.ref.WeakReference;

import com.garravex.aliyun.theme.Themeable;

public class CCControlView extends RelativeLayout implements ViewAction, Themeable {

    /**
     * Delay before the overlay hides itself, counted from showing while playing or from releasing
     * a drag. Every scheduling call removes the pending message first, so the countdown restarts
     * rather than stacking.
     */
    private static final int HIDE_DELAY_MS = 2000;
    private static final int MSG_HIDE = 0;
    private static final String TAG = CCControlView.class.getSimpleName();
    private ImageView backView;

    private BackClickListener backClickListener;

    private boolean canShowControls = true;

    /**
     * 底部进度条是否显示。
     */
    private boolean controlBarCanShow = true;

    private boolean isMtsSource;

    private boolean lockScreenMode;

    private SeekBar bufferSeekBar;

    /**
     * Why the overlay was last hidden, null until the first hide. Once End is stored, hide never
     * overwrites it and show keeps the view gone; only reset or setHideType clears it.
     */
    private HideType hideType = null;

    /**
     * Created at field initialisation, so it already exists when the listeners wired in the
     * constructor's initView refer to it.
     */
    private HideHandler hideHandler = new HideHandler(this);

    /**
     * True between the start and the stop of a user drag on seekBar. While it is set,
     * updateTimeAndProgress leaves progress and position text alone and HideHandler skips the
     * auto-hide.
     */
    private boolean isSeeking = false;
    private MediaInfo mediaInfo;
    private TextView positionView;

    private TextView durationView;
    private SeekListener seekListener;

    private PlayStateClickListener playStateListener;

    private PlayState playState = PlayState.NotPlaying;
    private ImageView playStateView;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    private ScreenModeClickListener screenModeListener;

    private ImageView screenModeView;

    private SeekBar seekBar;
    private ShowListener showListener;

    private boolean switchScreen = false;

    private String currentQuality;
    private int videoBufferPosition;

    private View playerInfoView;
    /**
     * Last position pushed in by setVideoPosition, on the same scale as the duration used as the
     * seek bar max; reset() sets it back to 0.
     */
    private int videoPosition = 0;

    /**
     * 刷新时间和进度
     */
    private void updateTimeAndProgress() {
        // Both bars share one scale. With a duration of 60000 each max is 60000, and a position of
        // 15000 puts both thumbs a quarter of the way along. Without media info the max drops to
        // 0, and SeekBar clamps any progress to it, so both bars show empty.
        if (mediaInfo != null) {
            durationView.setText(TimeFormatter.formatTime(mediaInfo.getDuration()));
            seekBar.setMax(mediaInfo.getDuration());
            bufferSeekBar.setMax(mediaInfo.getDuration());
        } else {
            durationView.setText(TimeFormatter.formatTime(0L));
            seekBar.setMax(0);
            bufferSeekBar.setMax(0);
        }

        // Skipping this during a drag stops incoming player positions from pulling the thumb away
        // from the finger. The bars and text catch up on the first setter call after the drag
        // ends.
        if (!isSeeking) {
            seekBar.setSecondaryProgress(videoBufferPosition);
            bufferSeekBar.setSecondaryProgress(videoBufferPosition);
            seekBar.setProgress(videoPosition);
            bufferSeekBar.setProgress(videoPosition);
            positionView.setText(TimeFormatter.formatTime(videoPosition));
        }
    }

    /**
     * 支持横竖屏
     */
    public void setSwitchScreen(boolean switchScreen) {
        this.switchScreen = switchScreen;
        updateControlBarVisibility();
    }

    /**
     * Inflates the layout into this view, then finds the children, wires the listeners and draws
     * the initial state. The order matters because setListeners and refresh both use the views
     * that findViews assigns.
     */
    private void initView() {
        //加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.cc_view_control, this, true);
        findViews();
        setListeners();
        refresh();
    }

    /**
     * 显示时间、进度条、开始暂停按钮等
     */
    private void refresh() {
        updatePlayStateIcon();
        updateTimeAndProgress();
        updateControlBarVisibility();
    }

    private void notifyShowChanged() {
        if (showListener != null) {
            boolean showing = getVisibility() == VISIBLE;
            showListener.onShowChanged(showing);
        }
    }

    /**
     * 刷新控制按钮的可见性
     */
    private void updateControlBarVisibility() {
        // A hidden seek bar uses INVISIBLE and keeps its space in the layout. The screen-mode
        // button uses GONE and gives up its space while switching is off.
        seekBar.setVisibility(controlBarCanShow ? VISIBLE : INVISIBLE);
        screenModeView.setVisibility(switchScreen ? VISIBLE : GONE);
    }

    /**
     * 更新播放状态图标
     */
    private void updatePlayStateIcon() {
        // With only two play states, each call sets one of the two selector drawables.
        if (playState == PlayState.NotPlaying) {
            playStateView.setImageResource(R.drawable.jz_click_play_selector);
        } else if (playState == PlayState.Playing) {
            playStateView.setImageResource(R.drawable.jz_click_pause_selector);
        }
    }

    /**
     * 设置屏幕模式布局
     */
    private void applyScreenMargins(AliyunScreenMode status) {
        LayoutParams layoutParams = (LayoutParams) seekBar.getLayoutParams();
        if (status == AliyunScreenMode.Full) {
            // Margins are set in raw pixels, giving a 24-pixel inset on each side in full screen
            // and none otherwise.
            layoutParams.setMarginStart(24);
            layoutParams.setMarginEnd(24);
        } else {
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
        }
        seekBar.setLayoutParams(layoutParams);
    }

    private void findViews() {
        playerInfoView = findViewById(R.id.alivc_player_info);
        backView = findViewById(R.id.alivc_title_back);
        screenModeView = findViewById(R.id.alivc_screen_mode);
        playStateView = findViewById(R.id.alivc_player_state);
        positionView = findViewById(R.id.alivc_info_position);
        durationView = findViewById(R.id.alivc_info_duration);

        // The second bar mirrors seekBar's progress and its buffered secondary progress, but it
        // ignores touch.
        bufferSeekBar = findViewById(R.id.alivc_info_seekbar2);
        seekBar = findViewById(R.id.alivc_info_seekbar);
    }

    private void setListeners() {
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick();
                }
            }
        });

        playStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playStateListener != null) {
                    playStateListener.onPlayStateClick();
                }
            }
        });

        screenModeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenModeListener != null) {
                    screenModeListener.onClick();
                }
            }
        });

        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded. The setProgress calls in updateTimeAndProgress
                // also fire this callback, with fromUser false, and must not come back as seeks.
                if (fromUser) {
                    // 设置当前播放的时间
                    positionView.setText(TimeFormatter.formatTime(progress));
                    bufferSeekBar.setProgress(progress);

                    if (seekListener != null) {
                        seekListener.onSeekProgress(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks the drag so that position updates and a pending auto-hide cannot interrupt
                // it, and shows the info view that carries the position text.
                isSeeking = true;
                playerInfoView.setVisibility(VISIBLE);
                hideHandler.removeMessages(MSG_HIDE);

                if (seekListener != null) {
                    seekListener.onStartSeek(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    // The listener receives the final position before isSeeking clears. The
                    // auto-hide countdown then restarts from the moment of release.
                    seekListener.onStopSeek(seekBar.getProgress());
                }

                playerInfoView.setVisibility(GONE);
                isSeeking = false;
                hideHandler.removeMessages(MSG_HIDE);
                hideHandler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS);
            }
        };
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        // 第二个进度条不响应拖动事件
        bufferSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch event stops the second bar from being dragged, so it only
                // follows seekBar.
                return true;
            }
        });
    }

    @Override
    public void setTheme(Theme theme) {

    }

    public void scheduleHide() {
        hideHandler.removeMessages(MSG_HIDE);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS);
    }

    @Override
    public void hide(HideType hideType) {
        // A later hide of another type cannot replace a stored End.
        if (this.hideType != HideType.End) {
            this.hideType = hideType;
        }

        setVisibility(GONE);
        notifyShowChanged();
    }

    public void hideBackButton() {
        backView.setVisibility(GONE);
    }

    public void showBackButton() {
        backView.setVisibility(VISIBLE);
    }

    @Override
    public void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Showing while playing starts the auto-hide countdown. While not playing, the overlay
        // stays up until it is hidden explicitly.
        if (visibility == VISIBLE && playState == PlayState.Playing) {
            scheduleHide();
        }
    }

    public void setMediaInfo(MediaInfo mediaInfo, String currentQuality) {
        this.mediaInfo = mediaInfo;
        this.currentQuality = currentQuality;
        updateTimeAndProgress();
    }

    @Override
    public void reset() {
        // Clearing hideType also removes a sticky End, so show can make the overlay visible again.
        hideType = null;
        mediaInfo = null;
        videoPosition = 0;
        playState = PlayState.NotPlaying;
        isSeeking = false;
        refresh();
    }

    public void setControlBarCanShow(boolean controlBarCanShow) {
        this.controlBarCanShow = controlBarCanShow;
        updateControlBarVisibility();
    }

    public void setCurrentQuality(String currentQuality) {
        this.currentQuality = currentQuality;
        updateTimeAndProgress();
    }

    public void setHideType(HideType hideType) {
        this.hideType = hideType;
    }

    public void setIsMtsSource(boolean isMtsSource) {
        this.isMtsSource = isMtsSource;
    }

    public void setOnBackClickListener(BackClickListener onBackClickListener) {
        this.backClickListener = onBackClickListener;
    }

    public void setOnPlayStateClickListener(PlayStateClickListener onPlayStateClickListener) {
        this.playStateListener = onPlayStateClickListener;
    }

    public void setOnScreenModeClickListener(ScreenModeClickListener onScreenModeClickListener) {
        this.screenModeListener = onScreenModeClickListener;
    }

    public void setOnSeekListener(SeekListener l) {
        seekListener = l;
    }

    public void setOnShowListener(ShowListener l) {
        showListener = l;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
        updatePlayStateIcon();
    }

    @Override
    public void setScreenModeStatus(AliyunScreenMode status) {
        this.screenMode = status;
        updateTimeAndProgress();
        applyScreenMargins(status);
    }

    /**
     * The buffered position is drawn as secondary progress on both bars, and like the main
     * position it is skipped while a drag is in progress.
     */
    public void setVideoBufferPosition(int videoBufferPosition) {
        this.videoBufferPosition = videoBufferPosition;
        updateTimeAndProgress();
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
        updateTimeAndProgress();
    }

    @Override
    public void show() {
        // After an End hide, show applies GONE again and still notifies listeners, with showing
        // false.
        if (hideType == HideType.End) {
            setVisibility(GONE);
        } else {
            // Showing turns the seek bar back on even if setControlBarCanShow(false) hid it
            // earlier.
            controlBarCanShow = true;
            refresh();
            setVisibility(VISIBLE);
        }

        notifyShowChanged();
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void cancelHide() {
        hideHandler.removeMessages(MSG_HIDE);
    }

    /**
     * 界面显示和隐藏监听
     */
    public interface ShowListener {
        void onShowChanged(boolean showing);
    }

    public enum PlayState {
        Playing,
        NotPlaying
    }

    public interface BackClickListener {
        void onClick();
    }

    public interface ScreenModeClickListener {
        void onClick();
    }

    public interface PlayStateClickListener {
        void onPlayStateClick();
    }

    public interface SeekListener {
        void onStartSeek(int position);
        void onStopSeek(int position);
        void onSeekProgress(int position);
    }

    /**
     * Every constructor ends in initView, so the layout and listeners exist however the view is
     * created.
     */
    public CCControlView(Context context) {
        super(context);
        initView();
    }

    public CCControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CCControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public static class HideHandler extends Handler {
        /**
         * The view is held weakly, so a queued delayed message does not keep the view reachable.
         */
        private WeakReference<CCControlView> viewRef;

        public HideHandler(CCControlView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The view may already have been collected, and an active drag cancels this hide.
            // Otherwise the hide uses Normal, which does not replace a stored End.
            CCControlView view = this.viewRef.get();
            if (view != null && !view.isSeeking) {
                view.hide(HideType.Normal);
            }
            super.handleMessage(msg);
        }
    }
}
