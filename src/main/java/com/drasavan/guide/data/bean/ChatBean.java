/*
 * Extends the IM library's base bean with the fields for one chat session row: the other party's
 * ids, name and avatar, the session kind and welcome text.
 */
package com.drasavan.guide.data.bean;

import com.evnevex.im.entity.HbcLogicImBean;

import java.io.Serializable;

public class ChatBean extends HbcLogicImBean implements Serializable {

    /**
     * sessionType is meant to take one of these two codes.
     */
    public static final int CUSTOMER = 1;  //导游与普通用户（司导 供应商聊天）
    public static final int SYSTEM_SERVICE = 2;  //系统与普通用户（系统与客服聊天）

    private static final long serialVersionUID = -8775409982222564709L;
    public int sessionType;//聊天类型
    public String accountId;//NIM USER ID
    public String userId;//C端userId
    public String providerId;//对方用户ID，用户id，provider，等等
    public String name;
    public String avatar;
    public String serviceTimeTag ;//最后一条服务消息
    public String defaultWelcome;//欢迎语

    /**
     * Defaults to false, so a row counts as the last service chat only when it is set explicitly.
     */
    public boolean isLastServiceBean;//是否是最后一条系统或者客服的聊天（为了标注：系统或者客服位于固定位置）


}
