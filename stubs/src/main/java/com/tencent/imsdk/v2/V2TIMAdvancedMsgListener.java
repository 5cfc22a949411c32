// Stand-in for the Tencent IM SDK (not served at a usable version): incoming messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    /** A message from another user in one of the signed-in user's conversations. */
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
