/*
 * Callback pair that receives HTTP failures and non-200 server statuses as ApiException.
 */
package com.drasavan.guide.core.net;

public interface ErrorListener {
    /**
     * http 错误
     */
    void onHttpError(ApiException error);

    /**
     * 服务器返回数据有问题
     */
    void onServerError(ApiException error);

}
