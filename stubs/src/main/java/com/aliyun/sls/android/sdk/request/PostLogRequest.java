// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): a new log group (JSON) for a project's log store.
package com.aliyun.sls.android.sdk.request;

public class PostLogRequest {
    public final String mProject;
    public final String mLogStoreName;
    public final String mJsonString;

    public PostLogRequest(String project, String logStoreName, String jsonString) {
        mProject = project;
        mLogStoreName = logStoreName;
        mJsonString = jsonString;
    }
}
