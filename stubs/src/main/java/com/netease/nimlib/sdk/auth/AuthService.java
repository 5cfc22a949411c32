// Stand-in for the NetEase NIM SDK (not served at a usable version): sign-in and sign-out; an account signs in with a non-empty token, else the token is refused (302).
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        setStatus(StatusCode.LOGINING);
        boolean ok = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
        new Handler(Looper.getMainLooper()).post(() -> {
            account = ok ? info.getAccount() : null;
            setStatus(ok ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
        });
        return InvocationFuture.of(ok ? 200 : 302, info);
    }

    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** The current status (read by NIMClient.getStatus). */
    public StatusCode status() {
        return status;
    }

    /** The signed-in account, or null. */
    public String account() {
        return account;
    }

    private void setStatus(StatusCode s) {
        status = s;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(s);
    }
}
