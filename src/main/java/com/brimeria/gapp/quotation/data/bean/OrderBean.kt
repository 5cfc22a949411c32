package com.brimeria.gapp.quotation.data.bean

//订单数据类
data class OrderBean(
        val customerPrice: Int?,
        val priceProviderBase: Int?,
        val status: Int?,
        val orderGroupWay: Int?,
        val orderName: String?,
        val orderTravelNo: String?,
        val timeDeliverEnd: String?,
        val timePkStart: String?,
        val userMobile: String?,
        val userNickName: String?,
        val purchaseNo: String?,
        val orderNo: String?,
        val deliverInfoNo: String?,
        val detailDataList: Array<OrderDetailDataBean>?,
        val contactVoList: Array<OrderContactVo>?,
        val studioId: String?
)
