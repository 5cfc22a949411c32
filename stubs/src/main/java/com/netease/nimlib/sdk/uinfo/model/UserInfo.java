// Stand-in for the NetEase NIM SDK (not served at a usable version): a user's profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
