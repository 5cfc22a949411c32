package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * Wallet ledger row covering both the older order fields and the newer income fields.
 */
public class MyWalletTradeDetail implements Serializable {
    private static final long serialVersionUID = 5476187796775581220L;
    public double price;
    public String createTime;
    public String canCashTime;
    public String drawComment;

    // 金额来源
    public String orderNo;
    public int orderType;
    public String orderTypeName;
    public String priceType; //花销类型
    public String orderStatus; //订单状态

    // 服务时间
    public String serviceTime; //服务上车时间
    public String serviceEndTime; //结束上车时间

    // 提示
    public String tips; //提示

    // 发货时间
    public String deliverAcpTime; //接单时间

    // 新增接口使用到的字段
    public String bizTypeName; //收入类型
    /**
     * int amount; changAmount below is a separate double field.
     */
    public int changeAmount; //收入金额
    public int orderPrice; //订单金额
    public String bizTime; //收入时间
    public String remark; //备注
    public String logNo; //流水号
    public String guideId; //导游id
    public int bizCategory; //收支类型 1-收入 2-支出
    /**
     * Codes 4 and 5 cover the withdrawal debit and the refund after a rejected withdrawal.
     */
    public int bizType; //收支类型编码 1:订单收入  2:分销返点佣金 3：系统调账金额 4：提现扣款 5：提现被拒后返还金额
    public String bizStatusName; //订单状态名称
    public int fxOrder; //  1为分销单,0位自营
    public double changAmount;


    // 自己增加字段
    public int type = 1; // 1 自己数据 2 服务提供者数据

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
