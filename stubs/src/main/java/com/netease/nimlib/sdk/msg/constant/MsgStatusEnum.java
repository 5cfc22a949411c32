// Stand-in for the NetEase NIM SDK (not served at a usable version): the send status of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
