/*
 * Serializable holder of a SysMessage list, an unread count and a dataType string, with three
 * constant strings defined for dataType.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class SysMessageVo implements Serializable {
    public List<SysMessage> messageList; // 消息列表
    public int unreadTotal; // 未读消息数
    public String dataType; // 拉消息类型

    public static final String SYS_MSG_PUSH = "push"; // 长连接or轮询
    public static final String SYS_MSG_LASTREAD = "lastRead"; // 最新消息(用于启动时获取)
    public static final String SYS_MSG_PULL = "pull"; // 第一次取最新消息
}
