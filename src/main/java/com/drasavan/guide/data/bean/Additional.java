/*
 * Describes one add-on service bought with an order: a type code, display text, prices, payment
 * state and an optional place. Fields are public and are filled by direct assignment or a
 * deserializer, with no checks.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * 增值服务购买参数
 */
public class Additional implements Serializable {

    public static final int CHILD_SEAT = 1; // 儿童座椅
    public static final int PICKUP_CHECKIN = 2; // 接机送机接送入住
    public static final int TRANSFER_CHECKIN = 3; // 旅行途中接送入住
    public static final int HOTEL_CHECKIN = 4; // 住酒店
    public static final int ASSIST_ORDER_MEAL = 5; // 安排订餐
    public static final int ASSIST_TICKET = 6; // 门票预约
    public static final int POI_TRAVEL = 7; // 网红打卡服务


    /**
     * Expected to hold one of the codes 1 to 7 declared above, but nothing here rejects other
     * values.
     */
    public int additionalType;             // 增值服务类型
    public String additionalTypeName;            // 增值服务名称
    public String additionalTypeDesc;               // 增值服务描述

    public String additionalNo;

    public String orderNo;                        // 订单编号
    public int payStatus;                  // 付款状态 0：未付款，1：已付款

    /**
     * Only priceProvider states a unit (cents); keep all four prices in the same integer unit when
     * comparing or adding them.
     */
    public int priceProvider;              // 供应商建议价-单位分
    public int priceActual;                // 最终价格
    public int priceChannel;               // pc返点价格
    public int priceProviderBase;          // 供应商底价

    /**
     * Only 1 is documented as meaning combined payment; 0, the int default, also results when the
     * field is never set.
     */
    public int payOrderTogether;           // 是否需要和主订单合并支付  1:需要

    public String createTime;
    public String updateTime;

    //日本接送机入住
    public int additionalStatus;        // 增值服务状态  0：待确认，1：可预约新订单，2：可预约待修改订单，3：待出行, 4：已出行,5：待评价,6：已评价,7：已取消
    public String poiId;
    public String poiName;
    public String poiAddress;
    public String poiPoint;
}
