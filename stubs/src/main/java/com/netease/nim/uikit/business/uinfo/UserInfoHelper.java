// Stand-in for the NetEase NIM UI kit (not served at a usable version): names of users from their profiles (the account when there is none).
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && info.getName() != null ? info.getName() : account;
    }

    public static String getUserTitleName(String id, SessionTypeEnum type) {
        return getUserDisplayName(id);
    }
}
