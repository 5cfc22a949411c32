// Stand-in for TIMCommon's friend profile bean (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.timcommon.bean;

public class FriendProfileBean {
    private String userId;
    private String nickName;
    private String faceUrl;

    public FriendProfileBean(String userId, String nickName, String faceUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Nickname, or the id when there is none. */
    public String getDisplayName() {
        return nickName == null || nickName.isEmpty() ? userId : nickName;
    }
}
