package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * One service item a guide can apply for.
 */
public class GuideServiceItem implements Serializable{
    public int serviceItemId; //服务项id
    public String serviceItemName; //服务项名称
    public String serviceItemTip; //服务项描述
    public int serviceItemType; //服务项类型  1：玩乐类   2：普通类
    public String serviceItemPic; //服务项图片
    public String  serviceItemManagerWechat;  //服务经理微信
    public String serviceItemManagerName; //服务经理名字
    /**
     * The guide side uses 1 to 7 where the back end uses 10 to 80.
     */
    public int auditStatus; //审核状态:  10：待审核    20：审核中    30:待资料   40：已生效   50：未通过   60:已过期   70：已取消   80:待升级（无法加入阶梯）(导游端：1:待审核2:审核中3：待资料4:可用5:未通过6:已过期7:服务项已取消)
}
