// Stand-in for the NetEase NIM SDK (not served at a usable version): a message attachment, sent as its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
