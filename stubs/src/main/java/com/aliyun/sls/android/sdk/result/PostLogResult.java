// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): a new log group accepted.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
