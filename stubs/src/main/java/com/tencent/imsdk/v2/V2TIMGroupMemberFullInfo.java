// Stand-in for the Tencent IM SDK (not served at a usable version): a group member with role and custom fields.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role = V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    long joinTime;
    Map<String, byte[]> customInfo;

    public int getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /** Member custom fields, values as UTF-8 bytes; null in an update leaves them as they are. */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    V2TIMGroupMemberFullInfo copy() {
        V2TIMGroupMemberFullInfo c = new V2TIMGroupMemberFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.nameCard = nameCard;
        c.faceUrl = faceUrl;
        c.role = role;
        c.joinTime = joinTime;
        c.customInfo = customInfo == null ? new HashMap<>() : new HashMap<>(customInfo);
        return c;
    }
}
