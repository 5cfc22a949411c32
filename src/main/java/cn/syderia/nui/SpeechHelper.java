package cn.syderia.nui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.NativeNui;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Speech input over the NUI SDK. preInit names the folder for the recordings (a folder a session,
 * its audio in origin_0.wav); start and stop run one transcription at a time. The listeners get, on
 * the main thread, the sentence being heard so far (partial), each finished sentence, and the audio
 * level in dB (rms). Java, so that callers may set the listeners as properties or by their setters.
 */
public class SpeechHelper implements INativeNuiCallback {
    private static final String TAG = "SpeechHelper";

    private final NativeNui nui = new NativeNui();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String debugPath;
    private boolean initialized;

    private Function1<String, Unit> partialListener;
    private Function1<String, Unit> sentenceListener;
    private Function1<Float, Unit> rmsListener;

    /** Initialises the SDK; each session's audio is saved under debugPath (not saved when null). */
    public synchronized void preInit(String debugPath) {
        if (initialized && Objects.equals(debugPath, this.debugPath)) return;
        if (initialized) {
            nui.release();
            initialized = false;
        }
        this.debugPath = debugPath;
        JSONObject params = new JSONObject();
        try {
            params.put("save_wav", debugPath != null);
            params.put("debug_path", debugPath);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int code = nui.initialize(this, params.toString());
        initialized = code == Constants.SUCCESS;
        if (!initialized) Log.e(TAG, "initialize failed: " + code);
    }

    /** Starts a transcription; one still running is ended first. */
    public synchronized void start() {
        if (!initialized) preInit(debugPath);
        if (!initialized) return;
        nui.stopDialog();
        int code = nui.startDialog();
        if (code != Constants.SUCCESS) Log.e(TAG, "startDialog failed: " + code);
    }

    /** Ends the transcription: the sentence being heard is finished and the recording closed. */
    public synchronized void stop() {
        if (initialized) nui.stopDialog();
    }

    public Function1<String, Unit> getPartialListener() {
        return partialListener;
    }

    public void setPartialListener(Function1<String, Unit> partialListener) {
        this.partialListener = partialListener;
    }

    public Function1<String, Unit> getSentenceListener() {
        return sentenceListener;
    }

    public void setSentenceListener(Function1<String, Unit> sentenceListener) {
        this.sentenceListener = sentenceListener;
    }

    public Function1<Float, Unit> getRmsListener() {
        return rmsListener;
    }

    public void setRmsListener(Function1<Float, Unit> rmsListener) {
        this.rmsListener = rmsListener;
    }

    @Override
    public void onNuiEventCallback(int event, String text, int code) {
        if (event == Constants.EVENT_PARTIAL_RESULT) {
            post(partialListener, text);
        } else if (event == Constants.EVENT_SENTENCE_END) {
            post(sentenceListener, text);
        } else if (event == Constants.EVENT_ERROR) {
            Log.e(TAG, "error " + code + ": " + text);
        }
    }

    @Override
    public void onNuiAudioRMSChanged(float rms) {
        post(rmsListener, rms);
    }

    private <T> void post(Function1<T, Unit> listener, T value) {
        if (listener != null) main.post(() -> listener.invoke(value));
    }
}
