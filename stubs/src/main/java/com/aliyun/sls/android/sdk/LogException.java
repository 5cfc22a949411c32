// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): a failed call.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public LogException(String message, Throwable cause) {
        super(message, cause);
    }
}
