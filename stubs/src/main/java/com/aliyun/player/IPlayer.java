// Stand-in for the Aliyun Player SDK's player interface (not served): the members the player kit calls.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    /**
     * Two modes only; the SDK's ScaleMode also has SCALE_TO_FILL, which stretches the video to the
     * view.
     */
    enum ScaleMode {
        SCALE_ASPECT_FIT(0), SCALE_ASPECT_FILL(1);

        private final int value;

        ScaleMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void setAutoPlay(boolean autoPlay);

    void setScaleMode(ScaleMode mode);

    MediaInfo getMediaInfo();

    long getDuration();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);
}
