/*
 * Shows network errors as toasts. HTTP failures show the exception message only in the test
 * environment and a fixed text otherwise, while server errors always show their message.
 */
package com.drasavan.guide.core.net;

import com.drasavan.guide.core.utils.TestUtils;
import com.drasavan.guide.core.utils.ToastUtils;

/**
 * 以 Toast 提示错误的 ErrorListener
 */
public class CCErrorToast implements ErrorListener{
    @Override
    public void onHttpError(ApiException e) {
        if(TestUtils.isTestEnv()){
            ToastUtils.showToast(e.getMessage());
        }else{
            ToastUtils.showToast("服务器忙翻了");
        }
    }

    @Override
    public void onServerError(ApiException e) {
        ToastUtils.showToast(e.getMessage());
    }
}
