// Stand-in for the Tencent IM SDK (not served at a usable version): a conversation as the signed-in user sees it.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String groupType;
    String showName;
    String faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;
    List<Long> markList;
    List<String> conversationGroupList;
    long orderKey;

    /** "c2c_" + userID or "group_" + groupID. */
    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    /** Group name, or the other user's nickname (their id when they have none). */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Marks the service set on this conversation (bit flags). */
    public List<Long> getMarkList() {
        return markList;
    }

    /** Names of the conversation groups the service put this conversation in. */
    public List<String> getConversationGroupList() {
        return conversationGroupList;
    }

    public long getOrderKey() {
        return orderKey;
    }
}
