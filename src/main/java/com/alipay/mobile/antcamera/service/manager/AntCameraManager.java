/*
 * Drives one android.hardware.Camera by turning most public calls into messages for a dedicated
 * HandlerThread, where CameraHandler performs the actual hardware work one message at a time.
 * CameraHandler keeps a lifecycle state (Idle, Preparing, Prepared, Running, Paused, Releasing,
 * Released, Error) and drops any message that does not fit it, logging a warning for most of them.
 * The expected order is open, then setting a surface holder or texture, then startPreviewAsync,
 * then focus, zoom or flash requests, then releaseCamera and finally release. Preview frames come
 * back through onPreviewFrame, which stamps per-frame statistics, hands the buffer to the preview
 * callback and re-queues it. Camera errors arrive through onError and become event callback codes
 * or a restart. Fields such as configure, cameraInfo, flashOn and the callbacks are shared between
 * the caller's thread and the handler thread.
 */
package com.alipay.mobile.antcamera.service.manager;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.alipay.mobile.antcamera.AntCameraInfoWrapper;
import com.alipay.mobile.antcamera.callbacks.ACCallbacks;
import com.alipay.mobile.antcamera.callbacks.ACPictureCallbacks;
import com.alipay.mobile.antcamera.exceptions.HardwareException;
import com.alipay.mobile.antcamera.opers.AntCameraInterface;
import com.alipay.mobile.antcamera.opers.AntCameraInterfaceImpl;
import com.alipay.mobile.antcamera.parameters.ACUserConfigure;
import com.alipay.mobile.antcamera.parameters.ParameterHelper;
import com.alipay.mobile.antcamera.service.AntCameraInfo;
import com.alipay.mobile.antcamera.statistics.PerformStatistics;
import com.alipay.mobile.antcamera.utils.CameraInterfaceUtils;
import com.alipay.mobile.antcamera.utils.CameraParamStatistics;
import com.alipay.mobile.antcamera.utils.CameraParams;
import com.alipay.mobile.antcamera.utils.CameraUtils;
import com.alipay.mobile.antcamera.utils.FpsCalculator;
import com.alipay.mobile.antcamera.utils.LogCameraProxy;
import com.alipay.mobile.antcamera.utils.StateBase;
import com.openrum.sdk.agent.engine.external.AsynchronousInstrumentation;

import java.io.IOException;

/**
 * Registered on the camera as its error callback in processParams, and as its preview callback in
 * processParams and startPreview.
 */
public final class AntCameraManager implements Camera.ErrorCallback, Camera.PreviewCallback {


    /**
     * Not final because release() clears it; once its looper has quit, messages posted to handler
     * are no longer delivered.
     */
    private HandlerThread handlerThread;
    /**
     * Every hardware operation except the direct parameter reads in getZoom and isTorchModeOn goes
     * through this handler, so those operations run strictly in posting order.
     */
    private final CameraHandler handler;
    private final AntCameraInterface cameraInterface;
    private final ParameterHelper parameterHelper;
    private final FpsCalculator fpsCalculator;
    private final PerformStatistics performStatistics;
    /**
     * Holds the open Camera plus the sizes, formats and modes recorded by processParams; reset
     * when the camera is closed and wrapped for each callback.
     */
    private final AntCameraInfo cameraInfo;
    /**
     * Takes precedence over surfaceTexture when startPreview binds the preview output.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    /**
     * Fallback receiver for open results, used by openCamera whenever the OPEN message carries no
     * callback of its own.
     */
    private ACCallbacks.PrepareCallback prepareCallback;
    private ACCallbacks.PreviewCallback previewCallback;
    private ACCallbacks.EventCallback eventCallback;
    private ACUserConfigure configure;
    /**
     * Together with yuvEnabled, decides whether onPreviewFrame passes frames to yuvReader; changed
     * only through setPreviewActive.
     */
    private boolean previewActive = false;

    /**
     * Tracks the last torch command the handler applied, not the camera's live flash mode; cleared
     * when the camera is released.
     */
    private boolean flashOn;

    private static final String TAG = "AntCameraManager";

    /**
     * Message what codes dispatched by CameraHandler.handleMessage; codes 10 and 11 are handled
     * there as bare literals.
     */
    private static final int OPEN = 0;
    private static final int RELEASE = 1;
    private static final int RECONNECT = 2;
    private static final int STOP_PREVIEW_AND_UNLOCK = 3;
    private static final int START_PREVIEW_ASYNC = 5;
    private static final int AUTO_FOCUS = 7;
    private static final int CANCEL_AUTO_FOCUS = 8;
    private static final int SET_DISPLAY_ORIENTATION = 9;
    private static final int DO_ZOOM_IN = 12;
    private static final int DO_ZOOM_OUT = 13;
    private static final int OPEN_FLASH_TORCH = 14;
    private static final int CLOSE_FLASH_TORCH = 15;
    private static final int TAKE_PICTURE_ASYNC = 16;
    private static final int ZOOM_TO_VALUE = 17;

    /**
     * Starts at zero and is pre-incremented per frame, so the first frame gets index 1 and the
     * fifth gets 5; no shown code resets it between camera sessions.
     */
    long frameCount = 0;

    public final boolean isPreviewActive() {
        return previewActive;
    }

    public final void setPreviewActive(boolean previewActive) {
        this.previewActive = previewActive;
    }
    /**
     * Starts the worker thread first, because HandlerThread.getLooper returns null for a thread
     * that has not been started, and the handler needs that looper.
     */
    public AntCameraManager() {
        // The second argument is the thread priority handed to HandlerThread.
        this.handlerThread = new HandlerThread("AntCamMgr", 10);
        this.handlerThread.start();
        this.handler = new CameraHandler(handlerThread.getLooper());
        this.cameraInterface = new AntCameraInterfaceImpl();
        this.parameterHelper = new ParameterHelper();
        this.fpsCalculator = new FpsCalculator();
        this.cameraInfo = new AntCameraInfo();
        //性能日志工具
        performStatistics = PerformStatistics.getInstance();
        // yuvReader is already non-null here because field initializers run before the constructor
        // body.
        yuvReader.init();
    }

    /**
     * Stores the configuration on the caller's thread as well, so switchCamera can read it at
     * once; the handler assigns it again from msg.obj when OPEN runs. The -1 arguments are not
     * read.
     */
    public final void open(ACUserConfigure userConfigure) {
        LogCameraProxy.info(TAG, "openCamera, configure=" + userConfigure);
        this.configure = userConfigure;

        handler.sendMessage(handler.obtainMessage(OPEN, -1, -1, userConfigure));
    }

    /**
     * Posts RELEASE, then OPEN, then START_PREVIEW_ASYNC. Because they share one queue, the old
     * camera is closed before the new one opens. RELEASE leaves the state Released, which the OPEN
     * check accepts. Relies on open having set configure.
     */
    public final void switchCamera(boolean needSwitch) {
        LogCameraProxy.info(TAG, "switchCamera, needSwitch=" + needSwitch);
        releaseCamera();

        // With needSwitch true the face flips Back to Front or Front to Back; any other face value
        // is kept as it is.
        if (needSwitch) {
            ACUserConfigure.CameraFace cameraFace = configure.getCameraFace();
            if (cameraFace == ACUserConfigure.CameraFace.Back) {
                configure.setCameraFace(ACUserConfigure.CameraFace.Front);
            } else if (cameraFace == ACUserConfigure.CameraFace.Front) {
                configure.setCameraFace(ACUserConfigure.CameraFace.Back);
            }
        }

        open(configure);

        startPreviewAsync();
    }

    public final ACUserConfigure getConfigure() {
        return configure;
    }

    /**
     * Closes only the camera; the worker thread keeps running, so open can be called again
     * afterwards.
     */
    public final void releaseCamera() {
        LogCameraProxy.info(TAG, "releaseCamera");
        handler.sendEmptyMessage(RELEASE);
    }

    /**
     * Does not close the camera itself, so releaseCamera should be posted first. quitSafely still
     * handles messages already due, such as that RELEASE, before the looper stops.
     */
    public final void release() {
        LogCameraProxy.info(TAG, "release");

        // Reads the field once into a local, then clears it, so a second call finds null and does
        // nothing.
        HandlerThread thread = handlerThread;
        if (thread != null) {
            thread.quitSafely();
            handlerThread = null;
        }
    }

    /**
     * Acts only if the handler is in Prepared by the time this message runs; posted after OPEN, it
     * runs once the open has finished.
     */
    public final void startPreviewAsync() {
        LogCameraProxy.info(TAG, "startPreviewAsync");
        handler.sendEmptyMessage(START_PREVIEW_ASYNC);
    }

    //============================  Listener Set Api  ============================
    public final void setPreviewCallback(ACCallbacks.PreviewCallback previewCallBack) {
        this.previewCallback = previewCallBack;
    }

    public final void setPrepareCallback(ACCallbacks.PrepareCallback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    public final void setEventCallback(ACCallbacks.EventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }
    //============================  Listener Set Api End ============================

    public final void setSurfaceHolder(SurfaceHolder holder) {
        LogCameraProxy.info(TAG, "setSurfaceHolder, holder=" + holder);

        // A null holder is ignored and any earlier holder stays in place. Set the holder before
        // START_PREVIEW_ASYNC runs, because startPreview reads it on the handler thread.
        if (holder == null)
            return;

        this.surfaceHolder = holder;
    }

    public final void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        LogCameraProxy.info(TAG, "setSurfaceTexture, texture=" + surfaceTexture);

        // A null texture is ignored; the texture is used only when no surface holder has been set.
        if (surfaceTexture == null)
            return;

        this.surfaceTexture = surfaceTexture;
    }

    /**
     * Skips posting when the helper reports auto-focus unsupported. Otherwise the callback travels
     * as msg.obj, and the handler drops it unless preview is Running.
     */
    public final void autoFocus(ACCallbacks.FocusCallback callback) {
        LogCameraProxy.info(TAG, "autoFocus, callback=" + callback);

        if (parameterHelper.isAutoFocusSupported()) {
            handler.sendMessage(handler.obtainMessage(AUTO_FOCUS, -1, -1, callback));
        }

    }

    public final void cancelAutoFocus() {
        LogCameraProxy.info(TAG, "cancelAutoFocus");

        if (parameterHelper.isAutoFocusSupported()) {
            handler.sendEmptyMessage(CANCEL_AUTO_FOCUS);
        }

    }

    /**
     * flashOn changes only after the handler processes this message, so isFlashOn called right
     * afterwards can still return false.
     */
    public final void openFlash() {
        LogCameraProxy.info(TAG, "openFlash");
        handler.sendEmptyMessage(OPEN_FLASH_TORCH);
    }

    public final void closeFlash() {
        LogCameraProxy.info(TAG, "closeFlash");
        handler.sendEmptyMessage(CLOSE_FLASH_TORCH);
    }

    public final boolean isFlashOn() {
        return flashOn;
    }

    /**
     * Posts DO_ZOOM_OUT, which the handler turns into parameterHelper.zoom with argument 1; zoomIn
     * uses 2.
     */
    public final void zoomOut() {
        LogCameraProxy.info(TAG, "zoomOut");

        handler.sendEmptyMessage(DO_ZOOM_OUT);
    }

    public final void zoomIn() {
        LogCameraProxy.info(TAG, "zoomIn");

        handler.sendEmptyMessage(DO_ZOOM_IN);
    }

    public final void recordPerformPoint(String s) {
        performStatistics.recordPoint(s);
    }

    /**
     * Reads the live parameters on the caller's thread rather than through the handler. Returns -1
     * when there is no camera, the parameters come back null, or reading throws.
     */
    public final int getZoom() {
        int mCurZoomValue = -1;
        try {
            if (cameraInfo.camera != null) {
                Camera.Parameters p = CameraInterfaceUtils.getParameters(cameraInfo.camera);
                if (p != null) {
                    mCurZoomValue = p.getZoom();
                }
            }
        } catch (Exception e) {
            LogCameraProxy.printStackTrace(TAG, e);
        }
        return mCurZoomValue;
    }

    public final android.hardware.Camera getCamera() {
        return cameraInfo.camera;
    }

    public final int getPreviewWidth() {
        return cameraInfo.previewWidth;
    }

    public final int getPreviewHeight() {
        return cameraInfo.previewHeight;
    }

    /**
     * Reports from the camera's current flash mode: true for FLASH_MODE_ON or FLASH_MODE_TORCH.
     * Returns false with no camera, null parameters or an exception, unlike isFlashOn, which
     * returns the tracked flag.
     */
    public final boolean isTorchModeOn() {
        try {
            if (cameraInfo.camera == null)
                return false;

            Camera.Parameters p = CameraInterfaceUtils.getParameters(cameraInfo.camera);
            if (p != null) {
                String flashMode = p.getFlashMode();
                boolean on = Camera.Parameters.FLASH_MODE_ON.equals(flashMode) || Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode);
                return on;
            }
        } catch (Exception e) {
            LogCameraProxy.printStackTrace(TAG, e);
        }

        return false;
    }

    //Camera callbacks [onPreviewFrame, onError]
    YuvReaderUtil yuvReader = new YuvReaderUtil();
    /**
     * False by default; frames reach yuvReader only when this flag and previewActive are both
     * true.
     */
    boolean yuvEnabled;
    /**
     * Handles each frame delivered by the camera: optional YUV read, per-frame statistics, fps
     * accounting, forwarding to previewCallback, and returning the buffer to the camera.
     */
    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (yuvEnabled) {
            if (previewActive) {
                yuvReader.readFrame(data);
            }
        }
        // A new CameraParams is built for every frame; CameraParamStatistics.collect fills it
        // before the timestamp and index are set here.
        CameraParams mCameraParam = new CameraParams();
        CameraParamStatistics.collect(mCameraParam);
        //Set the timestamp;
        mCameraParam.timestamp = (System.currentTimeMillis());
        mCameraParam.frameIndex = ++frameCount;
        // Keeps the arrival time of the latest frame in cameraInfo, where the wrapped info handed
        // to callbacks can expose it.
        cameraInfo.lastFrameTimestamp = mCameraParam.timestamp;

        fpsCalculator.onFrame();
        fpsCalculator.print(TAG, "[FpsCal]AntCameraManager.onPreviewFrame");

        // The consumer receives the raw frame array together with a wrapper around the shared
        // cameraInfo.
        if (previewCallback != null) {
            LogCameraProxy.error(TAG, "Camera.CAMERA_ERROR_EVICTED  onPreviewFrame data [1] " + data[1]);
            previewCallback.onPreviewFrame(data, AntCameraInfoWrapper.wrap(cameraInfo));
        }
        // The array goes back through the same helper that processParams and startPreview use to
        // queue cameraInfo's buffer, after the consumer has returned.
        CameraInterfaceUtils.addCallbackBuffer(camera, data);
    }
    /**
     * Maps camera errors: eviction by another client becomes event code -7, a dead media server
     * triggers switchCamera(false), which releases, reopens the same face and restarts preview,
     * and anything else becomes -100.
     */
    @Override
    public final void onError(int error, Camera camera) {
        if (error == Camera.CAMERA_ERROR_EVICTED) {
            LogCameraProxy.error(TAG, "Camera.CAMERA_ERROR_EVICTED");
            if (eventCallback != null) {
                eventCallback.onError(-7, "Camera occupied by others!");
            }
        } else if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
            LogCameraProxy.error(TAG, "Camera.CAMERA_ERROR_SERVER_DIED, try restart camera!");
            switchCamera(false);
        } else {
            LogCameraProxy.error(TAG, "Camera.CAMERA_ERROR_UNKNOWN");
            if (eventCallback != null) {
                eventCallback.onError(-100, "Camera unknown error!");
            }
        }
    }


    /**
     * Runs on the handler thread for TAKE_PICTURE_ASYNC and returns quietly without a camera. The
     * four listeners are passed in the shutter, raw, postview, jpeg order that Camera.takePicture
     * takes.
     */
    private void takePicture(final ACPictureCallbacks callbacks) {
        if (cameraInfo.camera == null)
            return;

        cameraInfo.camera.takePicture(new Camera.ShutterCallback() {
            @Override
            public final void onShutter() {
            }
        }, new Camera.PictureCallback() {
            @Override
            public final void onPictureTaken(byte[] bytes, Camera camera) {
                if (callbacks.rawCallback != null) {
                    AntCameraInfoWrapper.wrap(cameraInfo);
                }
            }
        }, new Camera.PictureCallback() {
            @Override
            public final void onPictureTaken(byte[] bytes, Camera camera) {
                if (callbacks.postviewCallback != null) {
                    AntCameraInfoWrapper.wrap(cameraInfo);
                }
            }
        }, new Camera.PictureCallback() {
            @Override
            public final void onPictureTaken(byte[] bytes, Camera camera) {
                if (callbacks.jpegCallback != null) {
                    AntCameraInfoWrapper.wrap(cameraInfo);
                }
            }
        });
    }

    /**
     * Owns the lifecycle state. It is read and written only inside this handler's methods, which
     * all run on the worker thread.
     */
    private final class CameraHandler extends Handler {
        /**
         * Transitions: open goes Preparing to Prepared or Error, startPreview goes to Running,
         * STOP_PREVIEW_AND_UNLOCK goes Running to Paused, and release goes Releasing to Released.
         */
        private StateBase.State state = StateBase.State.Idle;

        public CameraHandler(Looper looper) {
            super(looper);
        }

        /**
         * Every Throwable is caught and logged, so a failing camera call cannot end the worker
         * thread. The early returns still pass through finally, so each instrumentation begin is
         * matched by an end.
         */
        @Override
        public final void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            try {
                switch (msg.what) {
                    case OPEN:
                        // The message object replaces configure, so the configuration used is the
                        // one sent with this OPEN.
                        configure = (ACUserConfigure) msg.obj;
                        recordPerformPoint("Open " + configure.getCameraFace() + " Camera");

                        LogCameraProxy.info(TAG, "handleMessage, OPEN, mConfigure=" + configure);

                        // Refuses to open while a camera is held or being prepared. Example: two
                        // open calls without a release leave the second one logged and dropped,
                        // since the first left the state Prepared. Idle, Released or Error let it
                        // through.
                        if (state == StateBase.State.Running ||
                                state == StateBase.State.Prepared ||
                                state == StateBase.State.Preparing ||
                                state == StateBase.State.Paused) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        // msg.obj is the configuration here, so this local is non-null only if
                        // that object is also a PrepareCallback; otherwise openCamera reports
                        // through the prepareCallback field.
                        ACCallbacks.PrepareCallback prepareCallback = (msg.obj != null && msg.obj instanceof ACCallbacks.PrepareCallback)
                                ? (ACCallbacks.PrepareCallback) msg.obj : null;
                        openCamera(prepareCallback);

                        LogCameraProxy.info(TAG, "handleMessage, OPEN finished, mCameraInfo.camera=" + cameraInfo.camera);
                        break;

                    case RELEASE:
                        LogCameraProxy.info(TAG, "handleMessage, RELEASE");

                        // A repeated release is ignored. Releasing from Idle still runs and just
                        // marks the state Released.
                        if (state == StateBase.State.Releasing || state == StateBase.State.Released) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        // This is CameraHandler's own releaseCamera, which does the teardown, not
                        // the outer method, which only posts RELEASE.
                        releaseCamera();

                        LogCameraProxy.info(TAG, "handleMessage, RELEASE finished");
                        break;

                    case RECONNECT:
                        LogCameraProxy.info(TAG, "handleMessage, RECONNECT");

                        // Only valid after STOP_PREVIEW_AND_UNLOCK. Camera.reconnect takes the
                        // lock back, then parameters are reapplied and startPreview moves the
                        // state to Running.
                        if (state != StateBase.State.Paused) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            try {
                                cameraInfo.camera.reconnect();

                                processParams();

                                startPreview();
                            } catch (IOException e) {
                                LogCameraProxy.printStackTrace(TAG, e);
                            }
                        }

                        LogCameraProxy.info(TAG, "handleMessage, RECONNECT finished");
                        break;

                    case STOP_PREVIEW_AND_UNLOCK:
                        LogCameraProxy.info(TAG, "handleMessage, STOP_PREVIEW_AND_UNLOCK");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            try {
                                // The preview callback is cleared before stopPreview, so no
                                // further frames reach onPreviewFrame. unlock then lets another
                                // client of the same camera device use it.
                                CameraInterfaceUtils.setPreviewCallback(cameraInfo.camera, (Camera.PreviewCallback) null);
                                cameraInfo.camera.stopPreview();

                                cameraInfo.camera.unlock();
                                // Reached only if all three calls succeed; on an exception the
                                // state stays Running.
                                state = StateBase.State.Paused;
                            } catch (Exception e) {
                                LogCameraProxy.printStackTrace(TAG, e);
                            }
                        }

                        LogCameraProxy.info(TAG, "handleMessage, STOP_PREVIEW_AND_UNLOCK finished");
                        break;

                    case START_PREVIEW_ASYNC:
                        LogCameraProxy.info(TAG, "handleMessage, START_PREVIEW_ASYNC");

                        // Outside Prepared this does nothing and logs no warning. For example, a
                        // second startPreviewAsync while Running is ignored.
                        if (state == StateBase.State.Prepared) {
                            startPreview();
                        }

                        LogCameraProxy.info(TAG, "handleMessage, START_PREVIEW_ASYNC finished");
                        break;

                    case AUTO_FOCUS:
                        LogCameraProxy.info(TAG, "handleMessage, AUTO_FOCUS");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        final ACCallbacks.FocusCallback focusCallback = (ACCallbacks.FocusCallback) msg.obj;

                        if (cameraInfo.camera != null) {
                            // onAutoFocus reports the result with the current camera info through
                            // the callback taken from msg.obj.
                            cameraInfo.camera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public final void onAutoFocus(boolean b, Camera camera) {
                                    focusCallback.onFocused(b, AntCameraInfoWrapper.wrap(cameraInfo));

                                    // In the continuous focus modes a finished autoFocus is
                                    // followed by cancelAutoFocus, which resumes continuous
                                    // focusing. The call is the outer method, so it arrives as a
                                    // posted CANCEL_AUTO_FOCUS message rather than a direct camera
                                    // call.
                                    if (parameterHelper.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                                            || parameterHelper.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                        cancelAutoFocus();
                                    }
                                }
                            });
                        }

                        LogCameraProxy.info(TAG, "handleMessage, AUTO_FOCUS finished");
                        break;

                    case CANCEL_AUTO_FOCUS:
                        LogCameraProxy.info(TAG, "handleMessage, CANCEL_AUTO_FOCUS");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            cameraInfo.camera.cancelAutoFocus();
                        }

                        LogCameraProxy.info(TAG, "handleMessage, CANCEL_AUTO_FOCUS finished");
                        break;

                    case SET_DISPLAY_ORIENTATION:
                        LogCameraProxy.info(TAG, "handleMessage, SET_DISPLAY_ORIENTATION");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            // msg.arg1 is the rotation given to CameraUtils.getDisplayOrientation
                            // with the current camera id, the same computation processParams makes
                            // from configure's sensor rotation.
                            int targetOrientation = CameraUtils.getDisplayOrientation(msg.arg1, cameraInterface.getCameraId());
                            CameraInterfaceUtils.setDisplayOrientation(cameraInfo.camera, targetOrientation);
                            LogCameraProxy.warn(TAG, "Open Camera, orientation=" + targetOrientation);
                        }

                        LogCameraProxy.info(TAG, "handleMessage, SET_DISPLAY_ORIENTATION finished");
                        break;

                    case DO_ZOOM_IN:
                        LogCameraProxy.info(TAG, "handleMessage, DO_ZOOM_IN");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            // Argument 2 is the zoom-in step; DO_ZOOM_OUT passes 1 to the same
                            // helper method.
                            parameterHelper.zoom(cameraInfo.camera, 2);
                        }

                        LogCameraProxy.info(TAG, "handleMessage, DO_ZOOM_IN finished");

                        break;

                    case DO_ZOOM_OUT:
                        LogCameraProxy.info(TAG, "handleMessage, DO_ZOOM_OUT");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            parameterHelper.zoom(cameraInfo.camera, 1);
                        }

                        LogCameraProxy.info(TAG, "handleMessage, DO_ZOOM_OUT finished");

                        break;

                    case OPEN_FLASH_TORCH:
                        LogCameraProxy.info(TAG, "handleMessage, OPEN_FLASH_TORCH, mCameraInfo.camera=" + cameraInfo.camera);

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            // flashOn is set only after the helper returns; if the helper throws,
                            // the outer catch logs it and the flag keeps its old value.
                            parameterHelper.openFlashTorch(cameraInfo.camera);
                            flashOn = true;
                        }

                        LogCameraProxy.info(TAG, "handleMessage, OPEN_FLASH_TORCH finished");

                        break;

                    case CLOSE_FLASH_TORCH:
                        LogCameraProxy.info(TAG, "handleMessage, CLOSE_FLASH_TORCH");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            parameterHelper.closeFlashTorch(cameraInfo.camera);
                            flashOn = false;
                        }

                        LogCameraProxy.info(TAG, "handleMessage, CLOSE_FLASH_TORCH finished");

                        break;

                    // Codes 10 and 11 only pass through the Running check; no further action is
                    // taken for them.
                    case 10:
                    case 11:
                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        break;

                    case TAKE_PICTURE_ASYNC:
                        LogCameraProxy.info(TAG, "handleMessage, TAKE_PICTURE_ASYNC");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        // msg.obj carries the ACPictureCallbacks used to build the takePicture
                        // listeners.
                        ACPictureCallbacks mPictureCallbacks = (ACPictureCallbacks) msg.obj;
                        takePicture(mPictureCallbacks);

                        LogCameraProxy.info(TAG, "handleMessage, TAKE_PICTURE_ASYNC finished");
                        break;

                    case ZOOM_TO_VALUE:
                        LogCameraProxy.info(TAG, "handleMessage, ZOOM_TO_VALUE");

                        if (state != StateBase.State.Running) {
                            LogCameraProxy.warn(TAG, "State Error, mState=" + state);
                            return;
                        }

                        if (cameraInfo.camera != null) {
                            // msg.arg1 is an absolute zoom value handed to the helper, in contrast
                            // to the relative steps used by DO_ZOOM_IN and DO_ZOOM_OUT.
                            int zoom = msg.arg1;
                            parameterHelper.zoomTo(cameraInfo.camera, zoom);
                        }

                        LogCameraProxy.info(TAG, "handleMessage, ZOOM_TO_VALUE finished");

                        break;
                }
            } catch (Throwable e) {
                LogCameraProxy.printStackTrace(TAG, e);
            } finally {
                AsynchronousInstrumentation.handlerMessageEnd();
            }
        }

        /*----------------------------------- Private Api--------------------------------*/
        private void openCamera(ACCallbacks.PrepareCallback callback) {
            // Opens the camera for the configured face, applies parameters, and reports through
            // the callback argument or, if that is null, the prepareCallback field.
            // HardwareException maps to code -1. Any other exception, including one from
            // processParams, maps to -6. Both failures leave the state Error.
            LogCameraProxy.debug(TAG, "openCamera, prepareCallback=" + callback);

            // Marks the attempt before any hardware call; Prepared or Error replaces it before the
            // method returns.
            state = StateBase.State.Preparing;

            try {
                cameraInfo.camera = cameraInterface.openCamera(configure.getCameraFace());

                recordPerformPoint("Open Camera Finished, process params now!");

                LogCameraProxy.debug(TAG, "openCamera, mCameraInterface.openCamera finished, mCameraInfo.camera=" + cameraInfo.camera);

                processParams();

                recordPerformPoint("Process Params Finished");

                // Prepared is set before onPrepared runs, so a startPreviewAsync posted from
                // inside that callback finds the state it needs.
                state = StateBase.State.Prepared;

                if (callback != null) {
                    callback.onPrepared(AntCameraInfoWrapper.wrap(cameraInfo));
                } else {
                    if (prepareCallback != null) {
                        prepareCallback.onPrepared(AntCameraInfoWrapper.wrap(cameraInfo));
                    }
                }

                LogCameraProxy.debug(TAG, "openCamera done");
            } catch (HardwareException e) {
                state = StateBase.State.Error;
                if (callback != null) {
                    callback.onError(-1, "Open camera failed, please check the permission!");
                } else {
                    if (prepareCallback != null) {
                        prepareCallback.onError(-1, "Open camera failed, please check the permission!");
                    }
                }
                LogCameraProxy.printStackTrace(TAG, e);
            } catch (Exception e) {
                state = StateBase.State.Error;
                if (callback != null) {
                    callback.onError(-6, "process parameters failed!");
                } else {
                    if (prepareCallback != null) {
                        prepareCallback.onError(-6, "process parameters failed!");
                    }
                }
                LogCameraProxy.printStackTrace(TAG, e);
            }
        }

        private void processParams() {
            // Shared by open and reconnect. It registers the error callback, sets the display
            // orientation, applies the user configuration, and copies the resulting sizes, formats
            // and modes into cameraInfo. Finally it queues the callback buffer and registers this
            // manager for frames.
            LogCameraProxy.debug(TAG, "processParams");
            //Set Camera Error Callback
            cameraInfo.camera.setErrorCallback(AntCameraManager.this);
            // Set Camera Orientation
            int sensorRotation = configure.getSensorRotation();
            int targetOrientation = CameraUtils.getDisplayOrientation(sensorRotation, cameraInterface.getCameraId());
            CameraInterfaceUtils.setDisplayOrientation(cameraInfo.camera, targetOrientation);
            LogCameraProxy.debug(TAG, "processParams, orientation=" + targetOrientation);
            // Set Camera Params
            parameterHelper.applyParameters(cameraInfo.camera, configure);
            //Record Camera Parameters
            cameraInfo.previewWidth = parameterHelper.getPreviewWidth();
            cameraInfo.previewHeight = parameterHelper.getPreviewHeight();
            cameraInfo.previewFormat = parameterHelper.getPreviewFormat();
            cameraInfo.pictureFormat = parameterHelper.getPictureFormat();
            cameraInfo.pictureWidth = parameterHelper.getPictureWidth();
            cameraInfo.pictureHeight = parameterHelper.getPictureHeight();
            cameraInfo.flashMode = parameterHelper.getFlashMode();
            cameraInfo.focusMode = parameterHelper.getFocusMode();
            cameraInfo.maxZoom = parameterHelper.getMaxZoom();

            // One buffer from cameraInfo is queued; onPreviewFrame hands each frame's array back
            // through the same helper.
            CameraInterfaceUtils.addCallbackBuffer(cameraInfo.camera, cameraInfo.getCallbackBuffer());
            //Set Preview Callback To Receive Preview Data.
            CameraInterfaceUtils.setPreviewCallback(cameraInfo.camera, AntCameraManager.this);

            LogCameraProxy.debug(TAG, "processParams done");
        }

        private void releaseCamera() {
            // Tears down in a fixed order: clear the preview callback and stop the preview, then
            // close the camera. Stop failures are only logged; a close failure is also reported as
            // event code -2. The state ends Released even when closing fails.
            LogCameraProxy.debug(TAG, "releaseCamera");

            state = StateBase.State.Releasing;

            if (cameraInfo.camera != null) {
                try {
                    CameraInterfaceUtils.setPreviewCallback(cameraInfo.camera, (Camera.PreviewCallback) null);
                    cameraInfo.camera.stopPreview();
                } catch (Exception e) {
                    LogCameraProxy.printStackTrace(TAG, e);
                }

                try {
                    cameraInterface.closeCamera(cameraInfo.camera);
                } catch (Exception e) {
                    LogCameraProxy.printStackTrace(TAG, e);
                    if (eventCallback != null) {
                        eventCallback.onError(-2, "Close Camera Failed!");
                    }
                }

                // The camera info is reset and the flash flag cleared only when a camera existed.
                cameraInfo.reset();
                flashOn = false;
            }

            state = StateBase.State.Released;
            LogCameraProxy.debug(TAG, "releaseCamera finished");
        }

        private void startPreview() {
            // Binds the preview output, preferring the surface holder over the texture. A binding
            // IOException reports -3 and returns without starting. With neither set, -3 is
            // reported but the preview is still started.
            AntCameraManager.this.recordPerformPoint("Before StartPreview");

            if (cameraInfo.camera != null) {
                if (surfaceHolder != null) {
                    try {
                        cameraInfo.camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        LogCameraProxy.printStackTrace(TAG, e);
                        if (eventCallback != null) {
                            eventCallback.onError(-3, "Set preview display failed!");
                        }
                        return;
                    }
                } else if (surfaceTexture != null) {
                    try {
                        cameraInfo.camera.setPreviewTexture(surfaceTexture);
                    } catch (IOException e) {
                        LogCameraProxy.printStackTrace(TAG, e);
                        if (eventCallback != null) {
                            eventCallback.onError(-3, "Set preview texture failed!");
                        }
                        return;
                    }
                } else {
                    if (eventCallback != null) {
                        eventCallback.onError(-3, "Has not set surface or texture before start preview");
                    }
                    LogCameraProxy.error(TAG, "has not set surface or texture before start preview");
                }

                try {
                    // Queues the buffer and registers the preview callback again right before
                    // startPreview, so every start path, including reconnect, has a buffer queued
                    // and this manager registered.
                    CameraInterfaceUtils.addCallbackBuffer(cameraInfo.camera, cameraInfo.getCallbackBuffer());
                    CameraInterfaceUtils.setPreviewCallback(cameraInfo.camera, AntCameraManager.this);
                    cameraInfo.camera.startPreview();
                    // Running is set only when startPreview succeeds; on failure the state stays
                    // Prepared or Paused and -3 is reported.
                    state = StateBase.State.Running;
                } catch (Exception e) {
                    LogCameraProxy.printStackTrace(TAG, e);
                    if (eventCallback != null) {
                        eventCallback.onError(-3, "StartPreview Failed!");
                    }
                }

                // Recorded whenever a camera exists, including after a failed start.
                AntCameraManager.this.recordPerformPoint("StartPreview Finished");
            }
        }
    }
}
