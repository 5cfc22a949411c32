// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): a kept log group sent again.
package com.aliyun.sls.android.sdk.request;

public class PostCachedLogRequest {
    public final String mProject;
    public final String mLogStoreName;
    public final String mJsonString;

    public PostCachedLogRequest(String project, String logStoreName, String jsonString) {
        mProject = project;
        mLogStoreName = logStoreName;
        mJsonString = jsonString;
    }
}
