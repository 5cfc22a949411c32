package com.drasavan.guide.data.bean;

/**
 * Accept-order response; a negative pkLeftTime means the PK round has already opened.
 */
public class AcceptOrderResult {

    public int pkNum;                      // 实时pk量(单位/次)
    public int pkLeftTime;                 // 离开启pk倒计时长（单位/秒）   pkLeftTime小于0表示pk已经开启
    public int pkStatus;                   // 15-10分钟前，20-可抢单前5分钟 25-开启前花式抢单 30-普通抢单
    public long acceptPrice;               // 在一口价基础上加溢价，再加红包后的值
    public boolean pickStatus;             // 是否领取过红包
    public int deliverInfoStatus;          // 是否可提交航班信息 0==不可以，1==可以
}
