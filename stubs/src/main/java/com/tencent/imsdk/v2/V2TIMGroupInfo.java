// Stand-in for the Tencent IM SDK (not served at a usable version): a group's profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the ID, type, name, face URL, owner, member count and custom fields, while the
 * Tencent IM SDK class also carries introduction, notification and other profile fields.
 */
public class V2TIMGroupInfo {
    private String groupID;
    private String groupType;
    private String groupName;
    private String faceUrl;
    private String owner;
    private int memberCount;
    private Map<String, byte[]> customInfo = new HashMap<>();

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    /** "Work", "Public", "Meeting", "AVChatRoom" or "Community". */
    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    void setOwner(String owner) {
        this.owner = owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /** Group custom fields, values as UTF-8 bytes. */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo == null ? new HashMap<>() : customInfo;
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupType = groupType;
        c.groupName = groupName;
        c.faceUrl = faceUrl;
        c.owner = owner;
        c.memberCount = memberCount;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
