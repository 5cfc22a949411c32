// Stand-in for the Aliyun Player SDK's player (not served): a plain renderer that keeps the playing state and calls the listeners set.
package com.aliyun.player;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import org.json.JSONObject;

import java.io.File;

/**
 * Draws no frames. A local file must exist; a VOD source needs the backend's play auth (base64 JSON: vid,
 * expireTime, duration) for the same vid, unexpired. Playing runs a clock: completion comes after the duration
 * (when known). Listeners are called on the main thread.
 */
public class AliPlayer implements IPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private UrlSource urlSource;
    private VidAuth vidAuth;
    private MediaInfo mediaInfo;
    private boolean autoPlay;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private int state = idle;
    private long position, startedAt;
    private OnPreparedListener preparedListener;
    private OnStateChangedListener stateListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private final Runnable complete = () -> {
        position = mediaInfo.getDuration();
        setState(completion);
        if (completionListener != null) completionListener.onCompletion();
    };

    @Override
    public void setDataSource(UrlSource source) {
        urlSource = source;
        vidAuth = null;
        setState(initalized);
    }

    @Override
    public void setDataSource(VidAuth source) {
        vidAuth = source;
        urlSource = null;
        setState(initalized);
    }

    @Override
    public void prepare() {
        main.post(() -> {
            if (state != initalized && state != stopped && state != error) return;
            try {
                mediaInfo = urlSource != null ? openUrl(urlSource) : openVod(vidAuth);
            } catch (PlayError e) {
                fail(e.code, e.getMessage());
                return;
            }
            position = 0;
            setState(prepared);
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    private static MediaInfo openUrl(UrlSource source) throws PlayError {
        if (source == null || TextUtils.isEmpty(source.getUri())) throw new PlayError(ErrorCode.ERROR_DATASOURCE_EMPTY, "no source");
        Uri uri = Uri.parse(source.getUri());
        if ("file".equals(uri.getScheme()) && !new File(uri.getPath()).isFile()) {
            throw new PlayError(ErrorCode.ERROR_DATASOURCE_EMPTY, "file not found: " + uri.getPath());
        }
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A URI that is not a file gets no data source, so its duration stays 0 and completion
            // never fires, while the SDK streams network sources.
            if ("file".equals(uri.getScheme())) retriever.setDataSource(uri.getPath());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) duration = Integer.parseInt(d);
        } catch (RuntimeException ignored) {
            // not a readable media file: played with an unknown duration
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new MediaInfo(duration);
    }

    /**
     * The grant is checked locally here; the SDK instead sends the vid and play auth to the VOD
     * service to get the play info.
     */
    private static MediaInfo openVod(VidAuth auth) throws PlayError {
        if (auth == null || TextUtils.isEmpty(auth.getVid()) || TextUtils.isEmpty(auth.getPlayAuth())) {
            throw new PlayError(ErrorCode.ERROR_DATASOURCE_EMPTY, "no video id or play auth");
        }
        JSONObject grant;
        try {
            grant = new JSONObject(new String(Base64.decode(auth.getPlayAuth(), Base64.DEFAULT), "UTF-8"));
        } catch (Exception e) {
            throw new PlayError(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "play auth unreadable");
        }
        if (!auth.getVid().equals(grant.optString("vid"))) throw new PlayError(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "play auth is for another video");
        if (System.currentTimeMillis() > grant.optLong("expireTime")) throw new PlayError(ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED, "play auth expired");
        return new MediaInfo(grant.optInt("duration"));
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        if (state == completion) position = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        if (mediaInfo.getDuration() > 0) main.postDelayed(complete, mediaInfo.getDuration() - position);
    }

    @Override
    public void pause() {
        if (state != started) return;
        main.removeCallbacks(complete);
        position += SystemClock.uptimeMillis() - startedAt;
        setState(paused);
    }

    @Override
    public void stop() {
        if (state == idle || state == stopped) return;
        main.removeCallbacks(complete);
        position = 0;
        setState(stopped);
    }

    /**
     * Only timers and listeners are dropped and the state set to idle without telling any
     * listener; the SDK frees the native player, which must not be used after this.
     */
    @Override
    public void release() {
        main.removeCallbacksAndMessages(null);
        preparedListener = null;
        stateListener = null;
        completionListener = null;
        errorListener = null;
        state = idle;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The mode is only stored here; the SDK uses it to fit the video into its display view.
     */
    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) stateListener.onStateChanged(newState);
    }

    private void fail(ErrorCode code, String message) {
        setState(error);
        if (errorListener != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            info.setMsg(message);
            errorListener.onError(info);
        }
    }

    private static final class PlayError extends Exception {
        final ErrorCode code;

        PlayError(ErrorCode code, String message) {
            super(message);
            this.code = code;
        }
    }
}
