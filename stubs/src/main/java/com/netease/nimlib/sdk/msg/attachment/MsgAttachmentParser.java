// Stand-in for the NetEase NIM SDK (not served at a usable version): reads a received custom attachment from its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
