package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 子订单（列表）
 */
public class SimpleOrder implements Serializable {

    // 我的任务和订单详情的字段
    public List<Integer> ownPriceList;// 我的报价

    // 订单详情和我的任务，我的订单 字段
    public String orderNo; // 子订单号
    public int orderType; // 子订单类型
    public int orderStatus; // 子订单状态
    public long priceProvider;// 导游价格
    public int goodsType;//服务类目类型
    public String goodsTypeName;//服务类目类型名
    public String orderTypeName;//订单类型名字
    public String orderStatusName;//子订单状态名字
    public String orderProviderNo; // 抢单编号,没有抢单就是 -1
    public String quoteText; // 导游价格描述"导游价格"
    public String userId;
    public String servicePassagerName; // 联系人姓名
    public String servicePassagerMobile; // 联系人电话
    public String servicePassagerAreacode; // 联系人区号
    public String servicePassagerAvatar;
    public ArrayList<ContactBean> servicePassagerContact;
    public String serviceProviderId;
    public String serviceProviderAvatar;
    public String serviceProviderName;
    public String serviceDestAddress; // 任务终点地址
    public String serviceDestAddressDetail; // 任务终点地址
    public String serviceDestPoint; // 终点坐标
    public String serviceDestPoi; // 任务终点POI
    public String serviceStartAddress; // 订单起点
    public String serviceStartAddressDetail; // 订单起点详细地址
    public String serviceTime; // 订单用车 时间，格式：yyyy-MM-dd HH:mm:ss
    public String serviceTimeServer; // 服务器时间
    public String serviceStartPoint; // 用车起点
    /**
     * Boxed Long, so it is null when absent, and unboxing it before a null check throws
     * NullPointerException.
     */
    public Long beginTimeSecond; // 排序字段
    public int pkNum; //pk人数
    public int pkStatus; //pk状态
    public int pkLeftTime; //pk剩余时间,秒时间戳
    public String priceStraddleCityName;
    public int suggestPriceMarket;// 建议市场价
    public String specialInstructions;//  特殊需求
    public String serviceCarModelName;
    public int serviceCityId;
    public String serviceCityName; // 拼车行程
    public int serviceDistanceExpect;// 里程公里数
    public List<Journey> journeyListVoList;
    public JourneyVo journeyData; // 行程详情
    public List<Journey> poiDataList; // 接送地点列表
    public ArrayList<Journey> poiDetailDataList;// 行程点列表
    public String agencyRemark; // 代下单备注

    // 记录导游抢单的状态
    public int acceptResult; // 0未操作 1抢单成功 2抢单失败 3放单成功 4放单失败

    // 配送单相关字段
    public int deliverInfoStatus; // 配送单状态
    public String deliverInfoNo; // 配送单号
    public int deliverType; // 送单类型 1接 2送
    public int deliverBatch; // 配送单批次

    public int adultNum;
    public int childNum;
    public int luggageNum;
    public int customDays;
    public String flightNo;

    //特殊页面定制导游
    public OrderUserInfo userInfo; // 下单人信息
    public List<Additional> additionalRspList;//附加订单
    public List<OrderTag> tagInfoVoList; // 订单标签

    /**
     * Status codes run from 0 to 12. Codes 3 through 6 all carry the "in service" label, so a test
     * for that phase has to cover the whole range.
     */
    public static final int DLOrderStatusNoPay = 0;// 未支付 or 待支付
    public static final int DLOrderStatusInitstate = 1;// 待接单状态（待导游接单，客户可取消）
    public static final int DLOrderStatusAgree = 2;    // 已接单
    public static final int DLOrderStatusGet = 3;    // 服务中
    public static final int DLOrderStatusLeave = 4;    // 服务中
    public static final int DLOrderStatusArrive = 5;    // 服务中
    public static final int DLOrderStatusPickedUp = 6;    // 服务中
    public static final int DLOrderStatusStrokeEnd = 7;    // 行程结束
    public static final int DLOrderStatusEvaluated = 8;    // 已评价
    public static final int DLOrderStatusComokete = 9;    // 已完成
    public static final int DLOrderStatusCancel = 10;// 已取消
    public static final int DLOrderStatusStaffDeal = 11;// 客服介入
    public static final int DLOrderStatusReplyComment = 12;// 回复点评内容



    // 导游抢单状态 记录导游抢单的状态,0未操作 1抢单成功 2抢单失败
    public static final int DL_UN_ACCEPT = 0;
    public static final int DL_ACCEPT_SUCCESS = 1;
    public static final int DL_ACCEPT_FAIL = 2;


    // 订单类型
    public static final int DLOrderTypePickup = 1;  // 接
    public static final int DLOrderTypeDropoff = 2;  // 送
    public static final int DLOrderTypeOnce = 3;  // 包车半日游、包车一日游
    public static final int DLOrderTypeCar = 4;  // 预约用车
    public static final int DLOrderTypePlay = 5;  // 玩
    public static final int DLOrderTypeCustom = 6; // 定制


    /**
     * True when additionalRspList is null or has no items.
     */
    public boolean isEmptyAdditional() {
        if (additionalRspList == null || additionalRspList.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as OrderBean.isCommonOrder: types 1, 2 and 3 are common.
     */
    public boolean isCommonOrder() {
        return (orderType == 1 || orderType == 2 || orderType == 3);
    }
}
