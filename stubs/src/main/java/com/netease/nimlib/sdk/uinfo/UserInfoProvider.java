// Stand-in for the NetEase NIM SDK (not served at a usable version): gives the SDK the profiles it shows.
package com.netease.nimlib.sdk.uinfo;

import android.graphics.Bitmap;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);

    Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account);

    String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType);
}
