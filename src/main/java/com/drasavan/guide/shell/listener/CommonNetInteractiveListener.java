package com.drasavan.guide.shell.listener;

/**
 * Separates server-reported API errors, which carry a code, from transport errors.
 */
public interface CommonNetInteractiveListener {

    /**
     * 网络Api异常回调
     *
     * @param customCode
     * @param msg
     */
    void apiException(int customCode, String msg);

    /**
     * 网络异常回调
     *
     * @param msg
     */
    void netException(String msg);
}
