// Stand-in for the NetEase NIM UI kit (not served at a usable version): a tap on a custom message.
package com.netease.nim.uikit.api.model;

public interface CustomMsgListener<T> {
    void onMsgClick(T attachment);
}
