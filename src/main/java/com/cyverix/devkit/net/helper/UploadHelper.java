package com.cyverix.devkit.net.helper;

import java.io.File;

/**
 * Uploads a file to the object storage (grant from the server, then a form post; see OssUploader)
 * and tells the listener on the main thread. Java, so that listeners may take the parameters as
 * nullable or not: callers implement either of the two shapes of UploadListener, and both are told.
 */
public class UploadHelper {
    public static final UploadHelper helper = new UploadHelper();

    public static UploadHelper get() {
        return helper;
    }

    public static UploadHelper getHelper() {
        return helper;
    }

    private UploadHelper() {
    }

    public void upload(File file, UploadListener listener) {
        OssUploader.INSTANCE.upload(file, listener);
    }

    /**
     * Each event comes in both shapes; a listener overrides the shape it uses.
     */
    public interface UploadListener {
        /** Percent sent, 0..100. */
        default void onProgress(int progress) {
        }

        /** The uploaded file's URL. */
        default void onSuccess(String urlPath) {
        }

        default void onFailure(String errorMsg, Throwable throwable) {
        }

        default void onUploadProgress(UploadInfo uploadInfo) {
        }

        /** The uploaded file's URL. */
        default void onUploadSuccess(Object url) {
        }

        /** The reason, as text. */
        default void onUploadFail(Object message) {
        }
    }

    /**
     * Bytes sent so far of the file's total.
     */
    public static class UploadInfo {
        public final long currentSize;
        public final long totalSize;

        public UploadInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }
    }
}
