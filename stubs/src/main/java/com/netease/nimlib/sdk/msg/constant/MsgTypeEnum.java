// Stand-in for the NetEase NIM SDK (not served at a usable version): the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, location, notification, tip, custom
}
