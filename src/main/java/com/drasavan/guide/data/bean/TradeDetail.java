package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 每一笔交易的详情，交易相关的资金流水
 */
public class TradeDetail implements Serializable {
    private static final long serialVersionUID = 5673039227442421716L;
    /**
     * orderType is a String here, unlike the int orderType in the order beans, so compare it as
     * text.
     */
    public String orderType;       // 订单类型: 1 接, 2 送, 3 包车, 4 用车, 5 玩, 6 定制
    public String orderTypeName;   // 五种订单类型
    public String orderNo;         // 订单编号
    public int orderBasePrice; // 指导价
    public int orderTotalPrice; // 总价
    public String orderTime;       // 订单完成时间
    public String bizTime;         // 业务更新时间
    public int forward;     // 收入还是支出: 1 收入 0 支出
    /**
     * amount is a String here, while DetailVos.amount is an int.
     */
    public String amount;        // 实际收入
    public String remark;          // 其他信息
    public String tips;            // 导游可以看到提现金额 tips
    public String expectedWithdrawTime;    // 预计到账时间 (更新时间)

    public List<DetailVos> fundDetailVos;      // 充值消费细节

    /**
     * A non-static inner class, so instances are tied to an enclosing TradeDetail.
     */
    public class DetailVos {
        public String fundType;
        public int sortOrder;  // 排序 从小到大 （参考）
        public int amount;     // 每项资金流水金额
    }
}
