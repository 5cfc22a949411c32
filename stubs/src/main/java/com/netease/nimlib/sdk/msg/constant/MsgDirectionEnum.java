// Stand-in for the NetEase NIM SDK (not served at a usable version): whether a message was sent or received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
