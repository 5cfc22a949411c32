/*
 * Serializable holder of a provider's session tokens, identity, studio details, audit and effect
 * statuses, and lists of service item groups. Identity and studio fields are private and have
 * getters but no setters in this class. Status, description and service-list fields are public.
 * isEmptyServiceItems reports whether the pending service list is null or empty.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBean implements Serializable {
    /**
     * Fixed so that instances written with Java serialization stay readable after compatible class
     * changes; changing it makes old data fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -6159433590844418292L;
    private String userToken;//用户登录token
    private String providerName;//	导游登录手机号
    private String providerId;//	用户id
    private String neUserId;//	网易云信id
    private String neToken;//		网易云信token
    private String providerAvatar;//导游头像
    private String providerNo;//	导游类型
    //审核状态 0:待审核 1:通过 2:拒绝 3：已激活
    //4:已激活，规则审核中
    //5:已激活，规则PASS
    //6：已激活，规则REJECT
    //该值用于判断导游的服务是否被审核通过
    public int auditStatus;
    public String desc;//文案描述
    /*
     * 主訓狀態 1正常 2 超过次数 3余额不足
     */
    public int effectStatus;
    private String studioName; // 工作室名称
    private String studioResideCity; // 导游工作室常驻城市
    public ArrayList<String> effectiveDesc; // 有效显示状态
    /**
     * Uses the same codes 1 to 7 that UserRole passes to its constants; getRoleType returns the
     * value unchanged.
     */
    private int roleType; //1:老板 2:司机 3:助理 4:老板&司机 5:老板&助理 6:助理&司机 7:老板&司机&助理
    private String studioId; // 工作室ID
    private String studioNo; //工作室编号
    private boolean haveInvitation;//是否存在用户邀请
    public ArrayList<GuideServiceItem> unServiceItemsList; // 导游服务列表，导游待开通的服务项
    public int unServiceItemsCount; // 导游服务列表个数
    public int studioScore;
    public String releaseBtnImageURL; // 发布体验按钮
    public ArrayList<GroupServiceItem> serviceItemsGroupList; // 导游服务 地区池和关键词池(已经开通)
    public int serviceItemsCount;
    private String successTip;// 导游于审核通过后，首次被动刷新状态时的提示语
    public boolean showReleaseBtn; // 是否显示发布体验按钮
    public String serviceItemTitle; // 服务项标题
    public String serviceItemTitleDetail; // 服务项详情
    public ArrayList<GroupServiceItem> unServiceItemsGroupList; // 导游服务 地区池和关键词池(待开通)
    public String providerPageUrl;


    public String getUserToken() {
        return userToken;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getNeUserId() {
        return neUserId;
    }

    public String getNeToken() {
        return neToken;
    }

    public String getProviderAvatar() {
        return providerAvatar;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public String getStudioId() {
        return studioId;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getStudioNo() {
        return studioNo;
    }

    public String getStudioResideCity() {
        return studioResideCity;
    }

    public boolean isHaveInvitation() {
        return haveInvitation;
    }

    public String getSuccessTip() {
        return successTip;
    }

    /**
     * Checks only unServiceItemsList; unServiceItemsCount is not read, so the two values can
     * disagree without changing the result.
     */
    public boolean isEmptyServiceItems() {
        if (unServiceItemsList == null || unServiceItemsList.size() == 0) {
            return true;
        }
        return false;
    }
}
