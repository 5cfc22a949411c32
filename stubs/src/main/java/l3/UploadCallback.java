// Stand-in for the Aliyun VOD upload client's callback (not served): the events the upload service reports.
package l3;

import r3.UploadFileInfo;

public interface UploadCallback {
    void onUploadStarted(UploadFileInfo info);

    void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize);

    void onUploadTokenExpired();

    void onUploadRetry(String code, String message);

    void onUploadRetryResume();

    void onUploadSucceed(UploadFileInfo info);

    void onUploadFailed(UploadFileInfo info, String code, String message);
}
