// Stand-in for the NetEase NIM SDK (not served at a usable version): per-message options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableUnreadCount = true;
}
