package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * One entry of SysMessageVo.messageList. type selects among six message kinds.
 */
public class SysMessage implements Serializable {
    public String content; // 内容
    public String id; // id
    public String bannerUrl; // 内容图片
    public int type; // 类型：1系统通知 2服务报价 3 航班订单 4 老汇单 5 报价驳回 6 新建子订单
    public String title; // 标题
    public long timeStamp; // 消息时间
    public String linkUrl; // 点击跳转链接
}
