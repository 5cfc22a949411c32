// Stand-in for the NetEase NIM SDK (not served at a usable version): observers of the login status.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> observers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /** Called by AuthService on each status change (main thread). */
    public void notifyStatus(StatusCode status) {
        for (Observer<StatusCode> o : new ArrayList<>(observers)) {
            o.onEvent(status);
        }
    }
}
