// Stand-in for the Aliyun VOD upload client's file info (not served): a file being uploaded, where to and its status.
package r3;

public class UploadFileInfo {
    private final String filePath;
    private String endpoint, bucket, object, status = "INIT";

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public void setAddress(String endpoint, String bucket, String object) {
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
