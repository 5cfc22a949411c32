// Stand-in for TIMCommon's group profile bean (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.timcommon.bean;

/**
 * Holds a group's id, name and type, all null until set.
 */
public class GroupProfileBean {
    private String groupID;
    private String groupName;
    private String groupType;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
