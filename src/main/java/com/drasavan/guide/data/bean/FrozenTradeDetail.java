/*
 * Holds one record of frozen funds for a guide: the order it came from, its service times, price
 * and whether the money can be withdrawn yet. The class has getters but no setters, so values come
 * from direct assignment to the public fields or from a deserializer.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class FrozenTradeDetail implements Serializable {
    private static final long serialVersionUID = -5215326182771884107L;
    public String guideId;
    public String orderNo;
    public int orderType;
    public String orderTypeName; //订单名称
    public String priceType; //花销类型
    public String createTime; //订单提交时间
    public String orderStatus; //订单状态
    public String serviceTime; //服务上车时间
    public String serviceEndTime; //结束上车时间
    /**
     * price is a double, while several wallet beans in this package hold amounts as ints; convert
     * deliberately when mixing them.
     */
    public double price; //价格
    public String tips; //提示
    public String deliverAcpTime; //发货时间
    /**
     * Only 1 and 2 are documented; 0, the int default, means the status was never set.
     */
    public int fundStatus;//资金状态（1表示可提现，2表示不可提现）
    /**
     * Kept as a string as received; nothing here parses it into a date.
     */
    public String canCashTime; //可提现时间


    public String getCanCashTime() {
        return canCashTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliverAcpTime() {
        return deliverAcpTime;
    }

    public int getFundStatus() {
        return fundStatus;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getTips() {
        return tips;
    }
}
