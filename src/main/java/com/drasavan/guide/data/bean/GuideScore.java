/*
 * Holds one entry of a guide's score history: the points changed, their type, the related order,
 * the brand and the reason. All fields are private with getters only and there is no constructor
 * taking values, so instances get their data by reflection, for example from a JSON deserializer.
 * The class is not Serializable.
 */
package com.drasavan.guide.data.bean;

/**
 * 导游积分体系 服务下方列表实体
 */

public class GuideScore {
    /**
     * changedScore is an int, so a negative value can be stored here.
     */
    private int changedScore;//得分
    private int refType;//类型
    private String createTime;//日期
    private int detailId;
    /**
     * refNo links the entry to an order number; it is a string and may be null when the field is
     * absent.
     */
    private String refNo;//订单号
    private String opName;//集团品牌

    private String opId;
    private String reason;//评分原因
    private String remark;//评论
    private String studioId;
    private String title;
    private String updateTime;

    public int getChangedScore() {
        return changedScore;
    }

    public int getRefType() {
        return refType;
    }

    public String getReason() {
        return reason;
    }

    public String getOpName() {
        return opName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getRemark() {
        return remark;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getOpId() {
        return opId;
    }

    public String getStudioId() {
        return studioId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
