/*
 * Describes one member of a studio. Invitation, registration, audit and effect states are numeric
 * codes, and roles come both as one string and as separate type and name lists.
 */
package com.drasavan.guide.data.bean.studio;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 工作室 members 信息
 */
public class StudioMember implements Serializable {

    /**
     * A constant string tag for this type. Because it is static, Java serialization does not write
     * it with instances.
     */
    public static final String CLASS_NAME = "Studio_Member";

    public int studioMemberId;
    public String memberNo;
    public String providerId;
    public String providerName;
    public String providerAvatar;
    public String studioNo;
    public String studioName;
    public String studioId;
    public int memberStatus;// 邀请状态:  1初始化，2成功，4未通过
    public int registrationPhaseId;// 注册进度Id
    public String registrationPhase;// 注册进度(已认证,待认证,认证失败,已驳回,未注册)
    public int auditStatus;    // 1初始化，2待审核，4未通过，3通过
    public int effectStatus;//1是，0否
    public String memberRoles;// 跟随工作室成员状态返回，多字段
    public ArrayList<String> memberRolesType; // 跟随工作室成员状态返回，多字段
    public ArrayList<String> memberRolesName; // 跟随工作室成员状态返回，多字段
    public String unregisteredDescription; // 描述  // 跟随工作室成员状态返回，多字段
    public String createTime;
    public String updateTime;
    public String invitationDeadline;// 邀请时的截止时间
    public int invitationStatus;//  1初始化，2是，0否 是否在邀请码有效期内// 跟随工作室成员状态返回
    public String providerNo;
}
