// Stand-in for the Aliyun VOD upload client's interface (not served): the members VideoPushViewModel calls.
package l3;

import r3.UploadFileInfo;

public interface Uploader {
    void setRecordEnabled(boolean enabled);

    void setPartSize(long partSize);

    void setUploadFile(String filePath, Object vodInfo);

    void setUploadCallback(UploadCallback callback);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void refreshUploadAuth(String uploadAuth);

    void start();

    void stop();
}
