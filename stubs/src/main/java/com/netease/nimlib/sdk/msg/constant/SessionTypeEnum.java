// Stand-in for the NetEase NIM SDK (not served at a usable version): the kind of a session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
