// Stand-in for the Tencent IM SDK (not served at a usable version): callback of sendMessage.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
