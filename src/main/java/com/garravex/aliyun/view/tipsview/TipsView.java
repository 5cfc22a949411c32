/*
 * Manages the centered overlay tips shown over the player: an error panel with retry, a replay
 * button, a plain loading spinner, a percentage progress indicator and a network-change prompt.
 * Each tip view is created lazily on its first show call, added centered and themed, and after
 * that is only switched between VISIBLE and INVISIBLE, so later calls reuse the same instance.
 * Button clicks inside the child views reach this class through private listener objects, which
 * forward them to the one TipClickListener set by the host. The error panel and the network-change
 * prompt are kept apart: showing an error hides the prompt, and the prompt is refused while an
 * error is visible.
 */
package com.garravex.aliyun.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.utils.VcPlayerLog;
import com.garravex.aliyun.theme.Theme;

import com.garravex.aliyun.theme.Themeable;

/**
 * 提示view，包括error，error重试，net change，net change重试
 */

public class TipsView extends RelativeLayout implements Themeable {

    private static final String TAG = TipsView.class.getSimpleName();
    /**
     * 错误View
     */
    private ErrorView errorView = null;

    /**
     * 重播View
     */
    private ReplayView replayView = null;

    /**
     * 加载View
     */
    private LoadingView loadingView = null;
    /**
     * net view
     */
    private NetChangeView netChangeView = null;
    /**
     * 整体进度view
     */
    private LoadingView progressView = null;
    /**
     * Single host callback for every tip button; each forwarder checks it for null, so clicks that
     * happen before setOnTipClickListener are dropped.
     */
    private TipClickListener tipClickListener = null;
    /**
     * Theme handed to each child as it is added; it stays null until setTheme is called, and
     * setTheme also re-themes children that are already added.
     */
    private Theme theme;


    /**
     * 网络变化监听
     */
    private NetChangeView.NetChangeListener netChangeListener = new NetChangeView.NetChangeListener() {
        // Both net-change callbacks pass straight through to the host listener; this class does
        // not hide the prompt on either click.
        @Override
        public void onNetChangeConfirm() {
            if (tipClickListener != null) {
                tipClickListener.onNetChangeConfirm();
            }
        }

        @Override
        public void onNetChangeDismiss() {
            if (tipClickListener != null) {
                tipClickListener.onNetChangeDismiss();
            }
        }
    };


    /**
     * 错误重试按钮监听
     */
    private ErrorView.ErrorRetryListener errorRetryListener = new ErrorView.ErrorRetryListener() {
        @Override
        public void onRetryClick() {
            if (tipClickListener != null) {
                // Routes the retry by the code stored by the last showError call: only
                // ERROR_SERVER_POP_UNKNOWN goes to onErrorRetry, and every other code goes to
                // onErrorDetailRetry.
                if (errorCode == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                    tipClickListener.onErrorRetry();
                } else {
                    tipClickListener.onErrorDetailRetry();
                }
            }
        }
    };


    /**
     * Set only by showError; read by the retry listener and by logNetErrorHidden, and not cleared
     * when the error view is hidden.
     */
    private int errorCode;

    /**
     * 重播按钮监听
     */
    private ReplayView.ReplayListener replayListener = new ReplayView.ReplayListener() {
        @Override
        public void onReplayClick() {
            if (tipClickListener != null) {
                tipClickListener.onReplayClick();
            }
        }
    };


    public TipsView(Context context) {
        super(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps the view in WRAP_CONTENT params centered in this layout, so every tip sits at the same
     * center point; Themeable children receive the current theme, which is still null if setTheme
     * has not run yet.
     */
    public void addCenteredView(View view) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);
        if (view instanceof Themeable) {
            ((Themeable) view).setTheme(theme);
        }
    }

    /**
     * 隐藏所有
     */
    public void hideAllTips() {
        // Each hide call does nothing for a view that was never created or is already not visible,
        // so this can be called at any time.
        hideNetChangeView();
        hideErrorView();
        hideReplayView();
        hideProgressView();
        hideLoadingView();
    }

    /**
     * 隐藏progressView
     */
    public void hideProgressView() {
        if (progressView != null && progressView.getVisibility() == VISIBLE) {
            // The percent is reset to 0 before hiding, so the next showProgressView starts from
            // zero rather than from the last value shown.
            progressView.updateLoadingPercent(0);
            progressView.setVisibility(INVISIBLE);
        }
    }

    public void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            // INVISIBLE keeps the view attached, so the next show call only has to switch its
            // visibility back.
            errorView.setVisibility(INVISIBLE);
        }
    }

    public void hideNetChangeView() {
        if (netChangeView != null && netChangeView.getVisibility() == VISIBLE) {
            netChangeView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only writes errorCode to the log; it changes no view.
     */
    public void logNetErrorHidden() {
        VcPlayerLog.d(TAG, " hideNetErrorTipView errorCode = " + this.errorCode);
    }

    public void hideLoadingView() {
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(INVISIBLE);
        }
    }

    public void hideReplayView() {
        if (replayView != null && replayView.getVisibility() == VISIBLE) {
            replayView.setVisibility(INVISIBLE);
        }
    }

    /**
     * False both when the error view was never created and when it is hidden.
     */
    public boolean isErrorViewShowing() {
        return errorView != null && errorView.getVisibility() == VISIBLE;
    }

    public void showProgressView() {
        if (progressView == null) {
            progressView = new LoadingView(getContext());
            addCenteredView(progressView);
        }
        if (progressView.getVisibility() != VISIBLE) {
            progressView.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示错误信息
     */
    public void showError(int errorCode, String message, String retryTxt) {
        if (errorView == null) {
            errorView = new ErrorView(getContext());
            errorView.setOnRetryClickListener(errorRetryListener);
            addCenteredView(errorView);
        }
        // Hiding the net-change prompt first, together with the visibility check in
        // showNetChangeView, keeps the prompt and the error panel from showing at the same time.
        hideNetChangeView();
        // Stored before updateTips so that the retry listener routes by this code.
        this.errorCode = errorCode;
        errorView.updateTips(errorCode, message, retryTxt);
        errorView.setVisibility(VISIBLE);
        Log.d(TAG, " errorCode = " + this.errorCode);
    }

    /**
     * The message is applied on every call. This neither hides the net change view nor updates
     * errorCode.
     */
    public void showErrorMessage(String message) {
        // Uses the same lazy creation and retry wiring as showError, so either entry point can be
        // the one that creates the error view.
        if (errorView == null) {
            errorView = new ErrorView(getContext());
            errorView.setOnRetryClickListener(errorRetryListener);
            addCenteredView(errorView);
        }
        errorView.setErrorMessage(message);
        if (errorView.getVisibility() != VISIBLE) {
            errorView.setVisibility(VISIBLE);
        }
    }

    public void showNetChangeView() {
        if (netChangeView == null) {
            netChangeView = new NetChangeView(getContext());
            netChangeView.setOnNetChangeClickListener(netChangeListener);
            addCenteredView(netChangeView);
            // A new prompt starts INVISIBLE so that, if an error is already visible, the early
            // return below leaves it hidden instead of showing it on top of the error.
            netChangeView.setVisibility(INVISIBLE);
        }
        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            // 错误界面显示的时候net change 不显示
            return;
        }
        netChangeView.setVisibility(VISIBLE);
    }

    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            // Unlike progressView, this LoadingView instance is configured with setOnlyLoading;
            // the two never share an instance.
            loadingView.setOnlyLoading();
            addCenteredView(loadingView);
        }
        if (loadingView.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void showReplayView() {
        if (replayView == null) {
            replayView = new ReplayView(getContext());
            replayView.setOnReplayClickListener(replayListener);
            addCenteredView(replayView);
        }
        if (replayView.getVisibility() != VISIBLE) {
            replayView.setVisibility(VISIBLE);
        }
    }

    /**
     * Creates and shows the progress view if needed, then sets the percent; for example,
     * showProgress(40) on a fresh TipsView adds the view, makes it visible and sets 40, and a
     * later hideProgressView resets it to 0.
     */
    public void showProgress(int percent) {
        showProgressView();
        progressView.updateLoadingPercent(percent);
    }


    public void setOnTipClickListener(TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    /**
     * Stores the theme for views added later and pushes it to each current Themeable child, so it
     * can be called before or after the tips are created.
     */
    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
        final int N = getChildCount();
        for (int i = 0; i < N; i++) {
            View child = getChildAt(i);
            if (child instanceof Themeable) {
                ((Themeable) child).setTheme(theme);
            }
        }
    }

    /**
     * onErrorRetry and onErrorDetailRetry both come from the same retry click and are split by the
     * stored error code.
     */
    public static interface TipClickListener {
        /**
         * 网络改变点击"继续"
         */
        void onNetChangeConfirm();

        /**
         * 网络改变点击"取消"
         */
        void onNetChangeDismiss();

        /**
         * 错误重试监听
         */
        void onErrorRetry();

        /**
         * 错误重试监听
         */
        void onErrorDetailRetry();

        /**
         * 页面回放
         */
        void onReplayClick();
    }
}
