// Stand-in for the NetEase NIM UI kit (not served at a usable version): names in a team.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public class TeamHelper {
    /** The member's name as seen by the signed-in user. */
    public static String getDisplayNameWithoutMe(String tid, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }
}
