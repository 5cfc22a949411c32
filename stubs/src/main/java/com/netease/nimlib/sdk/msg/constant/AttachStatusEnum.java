// Stand-in for the NetEase NIM SDK (not served at a usable version): the transfer status of an attachment.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
