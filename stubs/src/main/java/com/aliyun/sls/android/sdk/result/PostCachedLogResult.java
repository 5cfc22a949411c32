// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): a kept log group accepted.
package com.aliyun.sls.android.sdk.result;

public class PostCachedLogResult {
}
