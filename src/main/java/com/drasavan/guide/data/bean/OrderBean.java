/*
 * Serializable order model that holds service times, places, passenger counts, contacts, flight
 * data, journey details, fees, cancel notes and tags, mostly as public fields set from outside.
 * getStayCityInfo joins the stay city names of journeyData's journeySingles into one
 * comma-separated string. isCommonOrder tests orderType against the codes 1 to 3. The nested types
 * are small serializable records that those fields point to.
 */
package com.drasavan.guide.data.bean;

import android.text.TextUtils;

import com.drasavan.guide.core.utils.DataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单bean
 */
public class OrderBean implements Serializable {
    public String priceStraddleCityName;// 跨城名称（多城）
    public String providerId; // 服务商Id
    public String orderNoRef; // 关联订单号
    public int orderType; // 订单类型
    public String orderThirdNo; // 合作方订单号
    public int orderStatus; // 订单状态
    public String orderNo; // 订单号
    public int priceProvider;
    public String serviceTime;
    public String goodsName;
    public int adultNum;
    public int childNum;
    public int luggageNum;
    public int customDays;
    public String flightNo;
    public String serviceCarModel;
    public String serviceCarModelName;
    public String serviceDestAddress;
    public String serviceDestAddressDetail;
    public String serviceDestPoint;
    public String serviceDestPoi;
    public String serviceEndTime;
    public FlightDynamicInfoVo flightDynamicInfoVo;// 航班动态信息
    public OrderUserInfo userInfo; // 下单人信息
    public int serviceCityId;
    public String serviceCityName;
    public int serviceDistanceExpect;
    public String serviceStartAddress;
    public String serviceStartAddressDetail;
    public String serviceStartPoint;
    public String serviceStartPoi;
    public String quoteText; // 订单预估价格
    public String quoteName; // 付款单位
    public String userId;
    public List<DlgPriceProvider> dlgPriceProvider;
    public int providerPriceCar;
    public List<OrderTag> tagInfoVoList;// 订单标签
    public String servicePassagerName; // 联系人姓名
    public String servicePassagerMobile; // 联系人电话
    public String servicePassagerAreacode; // 联系人区号
    public ArrayList<ContactBean> servicePassagerContact;
    public List<Additional> additionalRspList;//附加订单
    public ArrayList<Journey> poiDetailDataList;// 行程点列表
    public String agencyRemark; // 代下单备注
    public List<Journey> poiDataList; // 接送地点列表
    public JourneyVo journeyData; // 行程详情
    public FeeDesc dlgFeeInfo; // 费用说明：包含项、不包含项说明
    public List<CancelInfoBean> cancelInfo; // 取消须知
    public String serviceRulerTips; // 公里数标签
    public String goodsTypeName;//服务类目类型名
    public int goodsType;//服务类目类型
    public String orderTypeName;//订单类型名字
    public String orderStatusName;//子订单状态名字
    public String specialInstructions;
    public String noteUrl;
    public String tabTips;
    /**
     * Boxed Long, so it is null when unset rather than 0; unboxing a null value into a long throws
     * NullPointerException.
     */
    public Long beginTimeSecond;

    /**
     * Appends each non-empty stayCityName followed by a comma, then drops the final comma.
     * Example: names "A", null, "B" build "A,B," and return "A,B". Returns "" when journeyData is
     * null, when DataUtils.isEmptyList reports no journeySingles, or when every name is null or
     * empty.
     */
    public String getStayCityInfo() {
        if (journeyData != null && !DataUtils.isEmptyList(journeyData.journeySingles)) {
            StringBuilder result = new StringBuilder();
            for (JourneyEx journeySingle : journeyData.journeySingles) {
                if (!TextUtils.isEmpty(journeySingle.stayCityName)) {
                    result.append(journeySingle.stayCityName).append(",");
                }
            }
            // This guard is needed because deleteCharAt on an empty builder throws
            // StringIndexOutOfBoundsException when no name was appended.
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
                return result.toString();
            }
        }
        return "";
    }

    /**
     * True for orderType 1, 2 or 3, the values SimpleOrder names DLOrderTypePickup,
     * DLOrderTypeDropoff and DLOrderTypeOnce; every other value, such as 0 or 4, gives false.
     */
    public boolean isCommonOrder() {
        return (orderType == 1 || orderType == 2 || orderType == 3);
    }

    /**
     * The nested records implement Serializable because Java serialization of an OrderBean also
     * writes the objects its fields point to.
     */
    public static class CancelInfoBean implements Serializable {
        public String note;//标题
        public List<String> contentList;//内容列表
    }

    // 费用说明：包含项、不包含项说明
    public static class FeeDesc implements Serializable {
        public String includeStr;
        public String excludeStr;
        public String includeAttachStr;
    }


    // 航班动态
    public static class FlightDynamicInfoVo implements Serializable {
        public String flightCompany;
        public String flightDeptimeDate;
        public String flightDepAirport;
        public String flightDepTerminal;
        public String flightArrAirport;
        public String flightArrCity;
        public String flightArrTerminal;
        public int dynamicInfoStatus;
        public int flightStatus;
        public String variFlightStatusName;
        public String friendlyReminder;
        public String flightNo;
        public String flightDeptimePlanDate;
        public String flightArrtimePlanDate;
        public String flightArrtimeDate;
        public String flightDeptimeReadyDate;
        public String flightArrtimeReadyDate;
        public String flightDepCity;
    }

    /**
     * One entry of the dlgPriceProvider list, pairing a name with an int amount.
     */
    public static class DlgPriceProvider implements Serializable {
        public String amoutTypeName;
        public int amout;
    }
}
