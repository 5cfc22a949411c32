/*
 * Unwraps a ContainerException and sends its original throwable down one of two paths. An
 * ApiException whose status ServerCodeHandler marks as single-do goes to ServerCodeHandler. Any
 * other ApiException goes to the API listener or, without one, a toast of its message. Every other
 * throwable goes to the network listener or, without one, a connectivity-dependent toast plus a
 * log line. The return value is the original throwable, or null when the input was not wrapped.
 */
package com.drasavan.guide.composite.utils;

import androidx.fragment.app.FragmentActivity;

import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.ContainerException;
import com.drasavan.guide.core.net.ServerCodeHandler;
import com.drasavan.guide.core.utils.DeviceInfo;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.ToastUtils;

/**
 * @describe: 业务异常处理类
 */

public class NetExceptionHandler {
    /**
     * 自定义处理时可使用onNetException、onApiException回调
     */
    public static Throwable handleException(FragmentActivity activity, Throwable throwable) {
        // Passing no listeners means every case falls back to the built-in toasts.
        return handleException(activity, throwable, null, null);
    }

    public static Throwable handleException(FragmentActivity activity, Throwable throwable, OnNetExceptionListener onNetExceptionListener, OnApiExceptionListener onApiExceptionListener) {
        // Throwables not wrapped in ContainerException get no UI at all and produce null, so
        // callers can tell them apart.
        if (!(throwable instanceof ContainerException)) {
            return null;
        }
        Throwable originalThrowable = ((ContainerException) throwable).getOriginalThrowable();
        if (originalThrowable instanceof ApiException) {
            ApiException e = (ApiException) originalThrowable;
            // Single-do status codes skip the listener entirely, even when the caller supplied
            // one.
            if (ServerCodeHandler.isSingleDo(e.getStatus())) {
                ServerCodeHandler.handleServerCode(e.getStatus(), e.getMessage(), null);
            } else {
                if (onApiExceptionListener != null) {
                    onApiExceptionListener.onApiException(e);
                } else {
                    ToastUtils.showToast(e.getMessage());
                }

            }
        } else {
            if (onNetExceptionListener != null) {
                onNetExceptionListener.onNetException(originalThrowable);
            } else {
                // With no network the message blames the connection; with a network available it
                // reports the server as busy.
                if (!DeviceInfo.isNetworkAvailable()) {
                    ToastUtils.showToast("网络连接失败");
                } else {
                    ToastUtils.showToast("服务器忙翻了");
                }
                HLog.e("network errorMsg:" + originalThrowable.getMessage());
            }
        }
        return originalThrowable;
    }

    public interface OnNetExceptionListener {
        public void onNetException(Throwable throwable);
    }

    public interface OnApiExceptionListener {
        public void onApiException(ApiException apiException);
    }

}
