// Stand-in for the Tencent IM SDK (not served at a usable version): groups and their members (in memory).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    V2TIMGroupManager() {
    }

    /** Creates a group owned by the signed-in user with the given members; passes back the group id. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String owner = im.getLoginUser();
        if (owner == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no group info");
            return;
        }
        String groupID = info.getGroupID();
        if (V2TIMManager.isEmpty(groupID)) {
            synchronized (im.lock) {
                groupID = "@TGS#" + (++im.clock);
            }
        }
        List<String> members = new ArrayList<>();
        members.add(owner);
        if (memberList != null) {
            for (V2TIMCreateGroupMemberInfo m : memberList) {
                if (m != null && !V2TIMManager.isEmpty(m.getUserID())) members.add(m.getUserID());
            }
        }
        int code = im.addGroup(groupID, info.getGroupType(), info.getGroupName(), members);
        if (code != 0) V2TIMManager.fail(callback, code, "group id in use");
        else V2TIMManager.succeed(callback, groupID);
    }

    /** One result per id: code 0 with the group, or an error code for an unknown group. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager.getInstance().withGroups(groupIDList, () -> groupsInfo(groupIDList, callback));
    }

    private void groupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMGroupInfoResult> result = new ArrayList<>();
        synchronized (im.lock) {
            if (groupIDList != null) {
                for (String id : groupIDList) {
                    V2TIMManager.Group g = id == null ? null : im.groups.get(id);
                    if (g == null) {
                        result.add(new V2TIMGroupInfoResult(V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found", null));
                    } else {
                        V2TIMGroupInfo info = g.info.copy();
                        info.setMemberCount(g.members.size());
                        result.add(new V2TIMGroupInfoResult(0, "", info));
                    }
                }
            }
        }
        V2TIMManager.succeed(callback, result);
    }

    /** All members in join order (one page). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        // The filter and nextSeq arguments are ignored, and every member comes back in one page
        // with nextSeq 0. The SDK applies the role filter and splits a large group's members over
        // several pages.
        V2TIMManager.getInstance().withGroups(java.util.Collections.singletonList(groupID), () -> {
            List<V2TIMGroupMemberFullInfo> list = members(groupID, null);
            if (list == null) V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
            else V2TIMManager.succeed(callback, new V2TIMGroupMemberInfoResult(list, 0));
        });
    }

    /** The listed users that are members of the group, in the order asked. */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> list = members(groupID, memberList == null ? new ArrayList<>() : memberList);
        if (list == null) V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
        else V2TIMManager.succeed(callback, list);
    }

    private List<V2TIMGroupMemberFullInfo> members(String groupID, List<String> ids) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            V2TIMManager.Group g = groupID == null ? null : im.groups.get(groupID);
            if (g == null) return null;
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            for (String id : ids == null ? new ArrayList<>(g.members.keySet()) : ids) {
                V2TIMGroupMemberFullInfo m = g.members.get(id);
                if (m == null) continue;
                V2TIMGroupMemberFullInfo c = m.copy();
                V2TIMUserFullInfo user = im.users.get(id);
                if (user != null) {
                    c.nickName = user.getNickName();
                    c.faceUrl = user.getFaceUrl();
                }
                list.add(c);
            }
            return list;
        }
    }

    /** Sets a member's name card and merges its custom fields (null fields are left as they are). */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        int code = 0;
        synchronized (im.lock) {
            V2TIMManager.Group g = groupID == null ? null : im.groups.get(groupID);
            V2TIMGroupMemberFullInfo m = g == null || info == null ? null : g.members.get(info.getUserID());
            // Any member may change another member's name card and custom fields here. The SDK
            // lets only the owner or an admin change another member's info.
            if (im.loginUser == null) code = V2TIMManager.ERR_SDK_NOT_LOGGED_IN;
            else if (g == null) code = V2TIMManager.ERR_GROUP_NOT_FOUND;
            else if (m == null || !g.members.containsKey(im.loginUser)) code = V2TIMManager.ERR_NOT_GROUP_MEMBER;
            else {
                if (info.getNameCard() != null) m.nameCard = info.getNameCard();
                if (info.getCustomInfo() != null) {
                    if (m.customInfo == null) m.customInfo = new java.util.HashMap<>();
                    m.customInfo.putAll(info.getCustomInfo());
                }
            }
        }
        if (code != 0) V2TIMManager.fail(callback, code, "cannot set member info");
        else V2TIMManager.succeed(callback);
    }
}
