/*
 * Runs a dedicated GL render thread that draws either a camera texture or an externally supplied
 * texture to an on-screen EGL surface and, when enabled, to a hardware encoder's input surface.
 * Public methods only post messages to the thread's handler, and EGL and GL work is done inside
 * handleMessage on that thread, which owns the EglCore, the surfaces, the drawing program and the
 * inner SurfaceTexture. The constructor queues an init message that creates the EglCore. A surface
 * message then builds the screen surface, program and inner texture and hands them to the prepared
 * listener. Frames come from the inner SurfaceTexture's frame callback or from
 * drawExternalTexture, which blocks its caller until the draw finishes or a timeout passes, and a
 * shutdown message frees everything and stops the looper.
 */
package com.alipay.mediaflow.gles;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.alipay.mediaflow.codecs.encoder.MFTextureHWEncoder;
import com.alipay.mediaflow.gles.base.EglCore;
import com.alipay.mediaflow.gles.base.FullFrameRect;
import com.alipay.mediaflow.gles.base.GlUtil;
import com.alipay.mediaflow.gles.base.Texture2dProgram;
import com.alipay.mediaflow.utils.ConfigUtils;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mobile.antcamera.utils.CameraParamStatistics;
import com.alipay.mobile.antcamera.utils.CameraParams;
import com.openrum.sdk.agent.engine.external.AsynchronousInstrumentation;

import java.util.Arrays;

/**
 * GLES渲染线程
 */
public class MFGLRenderThread {
    private static final String TAG = "MFGLRenderThread";
    /**
     * Message codes handled on the render thread; the public methods post one of these instead of
     * touching GL state on the caller's thread.
     */
    private static final int MSG_SURFACE_CREATED = 0;
    private static final int MSG_SURFACE_CHANGED = 1;
    private static final int MSG_DRAW_FRAME = 2;
    private static final int MSG_SHUTDOWN = 3;
    private static final int MSG_ENCODER_SET = 4;
    private static final int MSG_ENABLE_ENCODER = 5;
    private static final int MSG_DO_INIT = 6;
    private static final int MSG_DRAW_OUTER_TEXTURE = 7;

    private HandlerThread mThread;
    private Handler mHandler;
    private EglCore mEglCore;
    private EglWindowSurface mScreenSurface;
    private EglWindowSurface mEncoderSurface;
    private FullFrameRect mOesProgram;
    /**
     * Created in surfaceCreated around mInnerTextureId and handed to the prepared listener, so a
     * producer can write frames into it; each new frame triggers MSG_DRAW_FRAME.
     */
    private SurfaceTexture mInnerSurfaceTexture;
    private int mInnerTextureId;
    private int mScreenSurfaceWidth;
    private int mScreenSurfaceHeight;
    private MFTextureHWEncoder mVideoEncoder;
    private ITexturePreparedListener mListener;
    /**
     * Read in surfaceCreated to pick the 2D program, and in the frame callback to suppress
     * inner-texture draws, so it must be set before the surface is created; written from caller
     * threads, read on the render thread.
     */
    private boolean mDrawExternalFrame;
    private boolean mIsTransparentFrame;
    private IDrawFrameListener mDrawFrameListener;
    private boolean mEncodeEnabled;
    /**
     * 4x4 matrix refilled from the inner SurfaceTexture on every drawFrame and reused for both the
     * screen draw and the encoder draw.
     */
    float[] transformMatrix = new float[16];
    /**
     * Countdown of frames withheld from a non-AVC encoder, shared by both draw paths and
     * decremented only while encoding is active; frames reach such an encoder only once it drops
     * below zero.
     */
    private int waitHevcCountFrame;
    private int waitTime;
    private boolean mIsGetWaitTime = false;
    /**
     * Lock that drawExternalTexture waits on and that drawExternalFrame notifies after each
     * external draw.
     */
    private Object mSyncObj = new Object();

    public MFGLRenderThread(ITexturePreparedListener listener) {
        mListener = listener;
        mThread = new HandlerThread("MFGLRender");
        // 等待多少帧
        waitHevcCountFrame = ConfigUtils.getIntValue("mf_livepush_wait_hevc_count", 20);
        // The thread must be started first, because its looper is needed to build the handler
        // below.
        mThread.start();
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                AsynchronousInstrumentation.handlerMessageBegin(this, msg);
                int what = msg.what;
                try {
                    switch (what) {
                        case MSG_SURFACE_CREATED:
                            LogProxy.i(TAG, "handleMessage, MSG_SURFACE_CREATED, " + "width=" + msg.arg1 + ", height=" + msg.arg2 + ", obj=" + msg.obj);
                            mScreenSurfaceWidth = msg.arg1;
                            mScreenSurfaceHeight = msg.arg2;
                            surfaceCreated((Surface) msg.obj);
                            // The viewport can be set here because surfaceCreated left the new
                            // screen surface current.
                            GLES20.glViewport(0, 0, msg.arg1, msg.arg2);
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        case MSG_SURFACE_CHANGED:
                            LogProxy.i(TAG, "handleMessage, MSG_SURFACE_CHANGED, " + "width=" + msg.arg1 + ", height=" + msg.arg2);
                            mScreenSurfaceWidth = msg.arg1;
                            mScreenSurfaceHeight = msg.arg2;
                            GLES20.glViewport(0, 0, msg.arg1, msg.arg2);
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        case MSG_DRAW_FRAME:
                            // Rebuilds the 64-bit timestamp split across arg1 (high half) and arg2
                            // (low half); the mask stops a negative low half from sign-extending,
                            // e.g. arg1=1, arg2=-1 gives 0x1FFFFFFFF and not -1.
                            long timestampNs = ((long) msg.arg1) << 32 | (((long) msg.arg2) & 0xffffffffL);
                            drawFrame(timestampNs);
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        case MSG_SHUTDOWN:
                            LogProxy.i(TAG, "handleMessage, MSG_SHUTDOWN");
                            // releaseGl still needs mEglCore to drop the current context, so the
                            // EglCore is released after it and the looper is quit last.
                            releaseGl();
                            mEglCore.release();
                            mEglCore = null;
                            Looper.myLooper().quit();
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        case MSG_ENCODER_SET:
                            LogProxy.i(TAG, "handleMessage, MSG_ENCODER_SET, obj=" + msg.obj);
                            mVideoEncoder = (MFTextureHWEncoder) msg.obj;
                            // Needs the EglCore from MSG_DO_INIT; the encoder's input surface
                            // becomes a second window surface sharing that context.
                            mEncoderSurface = new EglWindowSurface(mEglCore, mVideoEncoder.createInputSurface(), true);
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        case MSG_ENABLE_ENCODER:
                            LogProxy.i(TAG, "handleMessage, MSG_ENABLE_ENCODER, obj=" + msg.obj);
                            mEncodeEnabled = (Boolean) msg.obj;
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        case MSG_DRAW_OUTER_TEXTURE:
                            drawExternalFrame((ExternalGLFrame) msg.obj);
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        case MSG_DO_INIT:
                            LogProxy.i(TAG, "handleMessage, MSG_DO_INIT");
                            // The guard keeps a repeated init message from replacing a live
                            // EglCore.
                            if (mEglCore == null) {
                                mEglCore = new EglCore(null, 1);
                            }
                            {AsynchronousInstrumentation.handlerMessageEnd();return;}
                        default:
                            LogProxy.i(TAG, "handleMessage, Unknown msg, what=" + what);
                            break;
                    }
                } catch (Throwable throwable) {
                    // Any failure is logged and swallowed, so the thread keeps running; if an
                    // external draw fails before notifying, its caller waits out the full timeout.
                    LogProxy.e(TAG, throwable);
                }
                AsynchronousInstrumentation.handlerMessageEnd();
            }
        };
        // mHandler is a non-null Handler at this point, so the else branch is the one that runs
        // here and in the other senders.
        if (!(mHandler instanceof Handler)) {
            mHandler.sendEmptyMessage(MSG_DO_INIT);
        } else {
            AsynchronousInstrumentation.sendEmptyMessage(mHandler, MSG_DO_INIT);
        }
    }

    /**
     * Applies only to a program that already exists: a call made before the surface is created is
     * dropped, and a later surfaceCreated builds a new program without this setting.
     */
    public void setMirror(boolean mirror) {
        if (mOesProgram != null) {
            mOesProgram.setMirror(mirror);
        }
    }

    public void setDrawFrameListener(IDrawFrameListener listener) {
        mDrawFrameListener = listener;
    }

    public void setDrawExternalFrame(boolean enabled) {
        this.mDrawExternalFrame = enabled;
    }

    public void setIsTransparentFrame(boolean enable) {
        this.mIsTransparentFrame = enable;
    }

    /**
     * Wraps the SurfaceTexture in a Surface so it takes the same path as setSurface.
     */
    public void setSurfaceTexture(SurfaceTexture st, int screenWidth, int screenHeight) {
        if (mHandler != null) {
            Message mes = mHandler.obtainMessage(MSG_SURFACE_CREATED, screenWidth, screenHeight, new Surface(st));
            if (!(mHandler instanceof Handler)) {
                mHandler.sendMessage(mes);
            } else {
                Handler handler = mHandler;
                AsynchronousInstrumentation.sendMessage(handler, mes);
            }
        }
    }

    public void setSurface(Surface surface, int screenWidth, int screenHeight) {
        if (mHandler != null) {
            Message mes = mHandler.obtainMessage(MSG_SURFACE_CREATED, screenWidth, screenHeight, surface);
            if (!(mHandler instanceof Handler)) {
                mHandler.sendMessage(mes);
            } else {
                Handler handler = mHandler;
                AsynchronousInstrumentation.sendMessage(handler, mes);
            }
        }
    }

    /**
     * Runs only in external-frame mode and blocks the caller for up to waitTime milliseconds
     * (default 30) until the render thread has drawn the frame.
     */
    public void drawExternalTexture(int textureId, int textureTarget, int textureWidth, int textureHeight, float[] matrix, long timestamp) {
        if (!mDrawExternalFrame) { 
            return;
        }
        if (mHandler != null) {
            ExternalGLFrame frame = new ExternalGLFrame(textureId, textureTarget, textureWidth, textureHeight, matrix);
            // The camera timestamp is used only for this lookup; the record is then keyed by the
            // frame's own wall-clock time, which drawExternalFrame uses to find it again.
            CameraParams cameraParams = CameraParamStatistics.findByCameraTimestamp(timestamp);
            if(cameraParams != null){
                cameraParams.drawStartTime = System.currentTimeMillis();
                cameraParams.framePts = frame.timestamp;
            } else {
                LogProxy.d(TAG,"cameraParmsme  = null  get  camera_frame_pts ");
            }
            // The wait time is read from config once, on the first external frame, and reused
            // afterwards.
            if(!mIsGetWaitTime) {
                waitTime = ConfigUtils.getIntValue("mf_draw_external_frame_wait_time", 30);
                mIsGetWaitTime = true;
            }
            // wait until the render thread has drawn the frame, bounded by waitTime
            synchronized (mSyncObj) {
                // Posting while holding the lock means the render thread cannot notify before wait
                // releases it, so a fast draw cannot be missed.
                Message mes = mHandler.obtainMessage(MSG_DRAW_OUTER_TEXTURE, frame);
                if (!(mHandler instanceof Handler)) {
                    mHandler.sendMessage(mes);
                } else {
                    Handler handler = mHandler;
                    AsynchronousInstrumentation.sendMessage(handler, mes);
                }
                try {
                    // Returns on notify or after waitTime ms; the two cases are not told apart, so
                    // a slow draw simply lets the caller move on.
                    mSyncObj.wait(waitTime);
                } catch (InterruptedException e) {
                    LogProxy.e(TAG, e);
                }
            }
        }
    }

    public void onSurfaceChanged(int width, int height) {
        if (mHandler != null) {
            Message mes = mHandler.obtainMessage(MSG_SURFACE_CHANGED, width, height);
            if (!(mHandler instanceof Handler)) {
                mHandler.sendMessage(mes);
            } else {
                Handler handler = mHandler;
                AsynchronousInstrumentation.sendMessage(handler, mes);
            }
        }
    }

    /**
     * Stores the encoder at once and has the render thread store it again and build the EGL
     * surface for its input surface.
     */
    public void setEncoderSurface(MFTextureHWEncoder encoder) {
        mVideoEncoder = encoder;
        if (mHandler != null) {
            Message mes = mHandler.obtainMessage(MSG_ENCODER_SET, 0, 0, encoder);
            if (!(mHandler instanceof Handler)) {
                mHandler.sendMessage(mes);
            } else {
                Handler handler = mHandler;
                AsynchronousInstrumentation.sendMessage(handler, mes);
            }
        }
    }

    /**
     * The flag travels as a boxed Boolean in msg.obj and is unboxed on the render thread.
     */
    public void enableOrDisableEncoder(boolean enable) {
        if (mHandler != null) {
            Message mes = mHandler.obtainMessage(MSG_ENABLE_ENCODER, 0, 0, enable);
            if (!(mHandler instanceof Handler)) {
                mHandler.sendMessage(mes);
            } else {
                Handler handler = mHandler;
                AsynchronousInstrumentation.sendMessage(handler, mes);
            }
        }
    }

    /**
     * Queued behind any pending messages, so frames already posted are drawn before teardown.
     */
    public void release() {
        if (mHandler != null) {
            Message mes = mHandler.obtainMessage(MSG_SHUTDOWN);
            if (!(mHandler instanceof Handler)) {
                mHandler.sendMessage(mes);
            } else {
                Handler handler = mHandler;
                AsynchronousInstrumentation.sendMessage(handler, mes);
            }
        }
    }

    /**
     * Builds the screen surface, replaces any earlier inner texture and SurfaceTexture, picks the
     * program and reports the new context, texture id and SurfaceTexture to the listener; runs
     * with the screen surface left current.
     */
    private void surfaceCreated(Surface surface) {
        LogProxy.d(TAG, "surfaceCreated, surface=" + surface);
        GlUtil.checkGlError("surfaceCreated start");
        mScreenSurface = new EglWindowSurface(mEglCore, surface, true);
        mScreenSurface.makeCurrent();
        // Drops the texture and SurfaceTexture from an earlier surface so a second surface
        // creation does not keep two of them.
        releaseInnerTexture();
        // External frames are drawn with a TEXTURE_2D program; otherwise the inner texture is
        // drawn with the external-texture program, or with its transparent variant when
        // mIsTransparentFrame is set.
        if(mDrawExternalFrame){
            mOesProgram = new FullFrameRect(
                    new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        }else {
            if(mIsTransparentFrame) {
                mOesProgram = new FullFrameRect(
                        new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT_TRANSPARENT));
            }else {
                mOesProgram = new FullFrameRect(
                        new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            }
        }
        // The inner texture is created by the chosen program, so its kind matches that program.
        mInnerTextureId = mOesProgram.createTextureObject();
        mInnerSurfaceTexture = new SurfaceTexture(mInnerTextureId);
        mInnerSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // In external mode frames written to the inner texture are not drawn; only
                // drawExternalTexture triggers draws.
                if (!mDrawExternalFrame) {
                    long timestamp = surfaceTexture.getTimestamp();
                    // The nanosecond timestamp is split into two ints because a Message carries
                    // only int arguments; MSG_DRAW_FRAME joins them again.
                    Message mes = mHandler.obtainMessage(MSG_DRAW_FRAME, (int) (timestamp >> 32), (int) timestamp);
                    if (!(mHandler instanceof Handler)) {
                        mHandler.sendMessage(mes);
                    } else {
                        Handler handler = mHandler;
                        AsynchronousInstrumentation.sendMessage(handler, mes);
                    }
                }
            }
        });
        if (mListener != null) {
            mListener.onPrepared(mEglCore.getEGLContext(), mInnerTextureId, mInnerSurfaceTexture);
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GlUtil.checkGlError("surfaceCreated end");
    }

    /**
     * Draws one caller-supplied texture to the screen and, when encoding, to the encoder surface,
     * then wakes the waiting caller and reports the frame in milliseconds.
     */
    private void drawExternalFrame(ExternalGLFrame frame) {
        GlUtil.checkGlError("drawExternalFrame start");
        mScreenSurface.makeCurrent();
        // Looks up the record that drawExternalTexture tagged with this frame's wall-clock time;
        // it may be null, so every timing write is guarded.
        CameraParams cameraParams = CameraParamStatistics.findByFrameTimestamp(frame.timestamp);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, mScreenSurfaceWidth, mScreenSurfaceHeight);
        mOesProgram.drawFrame(frame.texId, frame.texTarget, frame.matrix);
        mScreenSurface.swapBuffers();
        if (mEncodeEnabled && mVideoEncoder != null && mEncoderSurface != null) {
            // Encodes when the encoder is AVC or the countdown has gone negative; with the default
            // 20 and a non-AVC encoder, counts 20 down to 0 each skip a frame, so the first 21
            // frames are withheld and the 22nd is encoded.
            if (!(waitHevcCountFrame >= 0 && !mVideoEncoder.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_AVC))) {
                mEncoderSurface.makeCurrent();
                GLES20.glViewport(0, 0, mVideoEncoder.getConfigWidth(), mVideoEncoder.getConfigHeight());
                if(cameraParams != null){
                    cameraParams.encodeStartTime = System.currentTimeMillis();
                }
                mOesProgram.drawFrame(frame.texId, frame.texTarget, frame.matrix);
                // The frame time is in milliseconds, so it is scaled to nanoseconds, e.g. 1,500 ms
                // becomes 1,500,000,000 ns.
                mEncoderSurface.setPresentationTime(frame.timestamp * 1000000);
                mEncoderSurface.swapBuffers();
            } else {
                waitHevcCountFrame--;
            }
        }
        GlUtil.checkGlError("drawExternalFrame done");
        mEglCore.makeNothingCurrent();
        GLES20.glFlush();
        if(cameraParams != null){
            cameraParams.screenEndTime = System.currentTimeMillis();
            // The duration is measured from drawStartTime, set on the caller's thread, and so
            // includes queueing and any encoder draw.
            cameraParams.screenDrawDuration = cameraParams.screenEndTime - cameraParams.drawStartTime;
        } else {
            LogProxy.d(TAG,"cameraParmsme  = null  get  camera_frame_up_screen_end_time ");
        }
        // Wakes the caller blocked in drawExternalTexture; on the error path this point is not
        // reached and the caller times out.
        synchronized (mSyncObj) {
            mSyncObj.notifyAll();
        }
        if (mDrawFrameListener != null) {
            mDrawFrameListener.onDrawFrame(frame.timestamp, true);
        }
    }


    /**
     * Draws the newest inner-texture frame to the screen and, when encoding, to the encoder with
     * the SurfaceTexture's nanosecond timestamp, then reports the time in milliseconds.
     */
    private void drawFrame(long timestampNs) {
        GlUtil.checkGlError("drawFrame start");
        mScreenSurface.makeCurrent();
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, mScreenSurfaceWidth, mScreenSurfaceHeight);
        // Latches the newest frame into the inner texture; it must run with a context current,
        // which makeCurrent above provides.
        mInnerSurfaceTexture.updateTexImage();
        mInnerSurfaceTexture.getTransformMatrix(transformMatrix);
        mOesProgram.drawFrame(mInnerTextureId, transformMatrix);
        mScreenSurface.swapBuffers();
        if (mEncodeEnabled && mVideoEncoder != null && mEncoderSurface != null) {
            // Same rule and countdown as in drawExternalFrame: non-AVC encoders get frames only
            // after the countdown drops below zero.
            if (!(waitHevcCountFrame >= 0 && !mVideoEncoder.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_AVC))) {
                mEncoderSurface.makeCurrent();
                GLES20.glViewport(0, 0, mVideoEncoder.getConfigWidth(), mVideoEncoder.getConfigHeight());
                mOesProgram.drawFrame(mInnerTextureId, transformMatrix);
                mEncoderSurface.setPresentationTime(timestampNs);
                mEncoderSurface.swapBuffers();
            } else {
                waitHevcCountFrame--;
            }
        }
        mEglCore.makeNothingCurrent();
        GlUtil.checkGlError("drawFrame done");
        if (mDrawFrameListener != null) {
            // Divides to milliseconds so both listener paths report in the same unit, e.g.
            // 2,000,000,000 ns becomes 2,000 ms.
            mDrawFrameListener.onDrawFrame(timestampNs / 1000000, false);
        }
    }

    /**
     * Frees GL objects and the encoder on the render thread; the screen surface is made current
     * first because deleting the inner texture needs a current context.
     */
    private void releaseGl() {
        GlUtil.checkGlError("releaseGl start");
        if (mScreenSurface != null) {
            mScreenSurface.makeCurrent();
            releaseInnerTexture();
            mScreenSurface.release();
            mScreenSurface = null;
        }
        if (mEncoderSurface != null) {
            mEncoderSurface.release();
            mEncoderSurface = null;
        }
        if (mOesProgram != null) {
            mOesProgram.release(false);
            mOesProgram = null;
        }
        if (mVideoEncoder != null) {
            mVideoEncoder.release();
            mVideoEncoder = null;
        }
        GlUtil.checkGlError("releaseGl done");
        mEglCore.makeNothingCurrent();
    }

    /**
     * Deletes the GL texture and releases the SurfaceTexture together; the null check makes a
     * second call do nothing.
     */
    private void releaseInnerTexture() {
        if (mInnerSurfaceTexture != null) {
            GLES20.glDeleteTextures(1, new int[]{mInnerTextureId}, 0);
            mInnerSurfaceTexture.release();
            mInnerSurfaceTexture = null;
        }
    }

    /**
     * Called on the render thread from surfaceCreated, each time a screen surface is set.
     */
    public interface ITexturePreparedListener {
        void onPrepared(EGLContext eglContext, int textureId, SurfaceTexture surfaceTexture);
    }

    /**
     * pts is in milliseconds; isFromExternal is true for frames drawn through drawExternalTexture.
     */
    public interface IDrawFrameListener {
        void onDrawFrame(long pts, boolean isFromExternal);
    }

    /**
     * Carries one caller texture to the render thread; width and height are kept only for
     * toString.
     */
    private static final class ExternalGLFrame {
        public int texId;
        public int texTarget;
        public int width;
        public int height;
        public float[] matrix;
        public long timestamp;

        public ExternalGLFrame(int texId, int texTarget, int width, int height, float[] matrix) {
            this.texId = texId;
            this.texTarget = texTarget;
            this.width = width;
            this.height = height;
            // The caller's matrix array is stored by reference and read later on the render
            // thread.
            this.matrix = matrix;
            // Stamped with wall-clock milliseconds at creation, on the caller's thread; this value
            // links the frame to its camera record and becomes its encoder presentation time.
            this.timestamp = System.currentTimeMillis();
        }

        @Override
        public final String toString() {
            return "ExternalGLFrame{" +
                    "texId=" + texId +
                    ", texTarget=" + texTarget +
                    ", width=" + width +
                    ", height=" + height +
                    ", matrix=" + Arrays.toString(matrix) +
                    '}';
        }
    }
}
