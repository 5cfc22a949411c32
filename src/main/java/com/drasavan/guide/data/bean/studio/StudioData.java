/*
 * Studio summary: the owner's avatar, the name, city and score, and the totals for cars and
 * members. It also holds the member and car lists themselves.
 */
package com.drasavan.guide.data.bean.studio;

import com.drasavan.guide.data.bean.car.Car;

import java.io.Serializable;
import java.util.List;

/**
 * 工作室个人相关数据
 */
public class StudioData implements Serializable {

    public String providerAvatar;
    public String studioName;
    public int studioCarTotal;
    public int studioMemberTotal;
    public int studioScore;
    public String studioId;
    public String cityName;
    public List<StudioMember> studioMembers;// 成员列表
    public List<Car> studioCars;// 车辆列表

}
