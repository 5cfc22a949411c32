/*
 * Shows an Ant Camera texture preview inside this layout and passes its preview frames to a
 * MediaFlow data listener. openAsync starts a capture thread, configures and opens the camera, and
 * forwards preparation results or errors to the listener. Each preview frame is copied into one
 * shared buffer under its lock, and a runnable posted to the capture thread hands the latest
 * buffered frame to onRecv. close stops the camera, clears pending deliveries, quits the thread
 * and frees the buffer.
 */
package com.alipay.mediaflow.extensions;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.mediaflow.protocols.MFDataProvider;
import com.alipay.mediaflow.utils.ConfigUtils;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mobile.antcamera.ACTextureView;
import com.alipay.mobile.antcamera.AntCameraInfoWrapper;
import com.alipay.mobile.antcamera.callbacks.ACCallbacks;
import com.alipay.mobile.antcamera.parameters.ACUserConfigure;

/**
 * Provide video stream to MediaFlow framework with Ant Camera SDK.<br/>
 */
public class AntCameraProvider extends AntCameraBaseProvider {

    protected Context mContext;
    protected ACTextureView mCameraView;
    protected MFDataProvider.MFDataListener mDataListener;
    protected String TAG;

    // Data wrapper
    private final static class FrameBuffer {
        /**
         * The array is reused across frames and overwritten in place, so a reference handed out
         * earlier sees later frames.
         */
        byte[] frameData;
        int width;
        int height;
        int rotation;
        Bundle extras;
        long timestamp;

        /**
         * Copies the whole buffer; a null buffer or a non-positive width or height leaves the
         * previous frame untouched.
         */
        public final void update(byte[] buffer, int w, int h, int rotate, long ts) {
            if (buffer == null || w <= 0 || h <= 0) {
                return;
            }
            // Reallocates only when the incoming length differs, for example after a preview size
            // change; frames of equal length reuse the array.
            if (frameData == null || frameData.length != buffer.length) {
                frameData = new byte[buffer.length];
            }
            if (frameData == null) {
                return;
            }
            System.arraycopy(buffer, 0, frameData, 0, frameData.length);
            width = w;
            height = h;
            rotation = rotate;
            // Cleared so the extras Bundle from the previous delivery is not paired with the new
            // frame.
            extras = null;
            timestamp = ts;
        }

        public final void release() {
            frameData = null;
            extras = null;
        }
    }

    /**
     * Shared by the preview callback and the capture thread; every read or write of its contents
     * locks on this object.
     */
    private FrameBuffer mDataWrapper = new FrameBuffer();

    public AntCameraProvider(Context context) {
        super(context);
        doInit(context);
    }

    public AntCameraProvider(Context context, AttributeSet attrs) {
        super(context, attrs);
        doInit(context);
    }

    public AntCameraProvider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        doInit(context);
    }

    private void doInit(Context context) {
        TAG = "AntCameraProvider[" + this.hashCode() + "]";

        mContext = context;
        mCameraView = new ACTextureView(mContext);
        // The preview fills the provider.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mCameraView, params);

        // fps frame ~ ms, e.g. 50ms
        mCapInterval = 1000 / ConfigUtils.getIntValue("mf_livepush_capture_fps", 20);
    }

    @Override
    public int openAsync(Bundle cfg, final MFDataProvider.MFDataListener listener) {
        mDataListener = listener;

        initHandler();

        // read config params
        int width = cfg.getInt("previewWidth", 1280);
        int height = cfg.getInt("previewHeight", 720); // height < width
        // Any facing value other than the front constant is treated as the back camera below.
        int facing = cfg.getInt("cameraFacing", Camera.CameraInfo.CAMERA_FACING_FRONT);

        ACUserConfigure alipayConfig =
                ACUserConfigure.a()
                        .a(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ?
                                ACUserConfigure.CameraFace.Front :
                                ACUserConfigure.CameraFace.Back)
                        .a(width, height)
                        .a(ACUserConfigure.SceneMode.OnlyPreview);

        mCameraView.setFrameListener(new ACCallbacks.PreviewCallback() {
            @Override
            public final void onPreviewFrame(byte[] imgBuf, AntCameraInfoWrapper cameraInfoWrapper) {
                if (mDataWrapper == null || mCapHandler == null) {
                    return;
                }
                // copy camera data to buffer
                synchronized (mDataWrapper) {
                    mDataWrapper.update(imgBuf, cameraInfoWrapper.a().b(), cameraInfoWrapper.a().c(),cameraInfoWrapper.a().d(), cameraInfoWrapper.a().a());
                }
                // Each frame schedules one delivery mCapInterval ms later, for example 50 ms at
                // the default 20 fps. The runnable sends whatever frame is buffered when it runs,
                // which may not be this one.
                mCapHandler.postDelayed(mCapRunnable, mCapInterval);
            }
        });

        // openAsync returns 0 whatever the outcome; success reaches the listener as onPrepared and
        // failure as onError through these callbacks.
        mCameraView.open(alipayConfig, new ACCallbacks.PrepareCallback() {
            @Override
            public void a(AntCameraInfoWrapper cameraInfoWrapper) {
                if (mDataListener != null) {
                    mDataListener.onPrepared(14, cameraInfoWrapper.a().b(), cameraInfoWrapper.a().c(),
                            cameraInfoWrapper.a().d(), null);
                }
            }

            @Override
            public void a(int code, String message) {
                if (mDataListener != null) {
                    mDataListener.onError(code, message);
                }
            }
        });
        return 0;
    }

    @Override
    public void switchCamera() {
        if (mCameraView != null) {
            mCameraView.switchCamera();
        }
    }

    @Override
    public void toggleTorch(boolean isOpen) {
        if (mCameraView != null) {
            mCameraView.setTorch(isOpen);
        }
    }

    @Override
    public int getCameraFacing() {
        return mCameraView.getCameraFacing() == ACUserConfigure.CameraFace.Back
                ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Stops the camera first, then cancels queued deliveries so none runs against the released
     * buffer.
     */
    @Override
    public int close() {
        // close Ant Camera.
        mCameraView.stop();

        if (mCapHandler != null) {
            mCapHandler.removeCallbacksAndMessages(null);
        }
        if (mThread != null) {
            // quitSafely lets messages that are already due finish; clearing mThread lets the next
            // openAsync create a new thread.
            mThread.quitSafely();
            mThread = null;
        }
        if (mDataWrapper != null) {
            synchronized (mDataWrapper) {
                mDataWrapper.release();
            }
        }

        return 0;
    }

    private HandlerThread mThread;

    private Handler mCapHandler;
    /**
     * Replaced in doInit, which runs after the field initializers; 1000 / fps uses integer
     * division, so 30 fps gives 33 ms.
     */
    private int mCapInterval = 50;
    /**
     * Runs on the capture thread and delivers the most recently buffered frame.
     */
    private Runnable mCapRunnable = new Runnable() {
        @Override
        public final void run() {
            if (mDataListener != null && mDataWrapper != null) {
                LogProxy.d(TAG, "send One Frame now!");
                synchronized (mDataWrapper) {
                    if (mDataWrapper.frameData == null) {
                        return;
                    }
                    Bundle extra = new Bundle();
                    extra.putLong("camera_time", mDataWrapper.timestamp);
                    mDataWrapper.extras = extra;
                    // onRecv runs while the lock is held, so a new preview frame waits for the
                    // listener to return before it overwrites the buffer. The listener gets the
                    // internal array, not a copy.
                    mDataListener.onRecv(mDataWrapper.frameData, mDataWrapper.width,
                            mDataWrapper.height, mDataWrapper.rotation, mDataWrapper.extras);
                }
            }
        }
    };

    private void initHandler() {
        // Returns early when a thread already exists, so repeated openAsync calls share one
        // capture thread.
        if (mThread != null) {
            return;
        }
        mThread = new HandlerThread("AntCameraProvider");
        mThread.start();
        mCapHandler = new Handler(mThread.getLooper());
    }
}
