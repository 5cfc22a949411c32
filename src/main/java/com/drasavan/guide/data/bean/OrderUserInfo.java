/*
 * Serializable holder of the ordering user's name, avatar, phone with area code, gender and id.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * 下单人信息
 */
public class OrderUserInfo implements Serializable {
    public String nickName; //下单人姓名
    public String avatar;
    public String mobile;
    public String areaCode;
    public int gender;
    public String userId;
}
