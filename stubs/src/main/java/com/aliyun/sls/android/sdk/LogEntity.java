// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): a log group kept in the client's store until it is sent.
package com.aliyun.sls.android.sdk;

public class LogEntity {
    private final String endPoint;
    private final String project;
    private final String store;
    private final String jsonString;

    public LogEntity(String endPoint, String project, String store, String jsonString) {
        this.endPoint = endPoint;
        this.project = project;
        this.store = store;
        this.jsonString = jsonString;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getProject() {
        return project;
    }

    public String getStore() {
        return store;
    }

    public String getJsonString() {
        return jsonString;
    }
}
