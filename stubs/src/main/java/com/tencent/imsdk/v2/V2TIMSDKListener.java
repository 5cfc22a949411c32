// Stand-in for the Tencent IM SDK (not served at a usable version): connection and sign-in events.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    /** The account signed in on another device; the SDK is signed out. */
    public void onKickedOffline() {
    }

    /** The user signature expired; the SDK is signed out. */
    public void onUserSigExpired() {
    }
}
