// Stand-in for the NetEase NIM SDK (not served at a usable version): an event observer.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
