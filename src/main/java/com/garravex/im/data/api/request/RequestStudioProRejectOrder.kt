package com.garravex.im.data.api.request

import com.garravex.im.HIM

//司机拒绝班次时上报
data class RequestStudioProRejectOrder(
    val deliverInfoNo:String?,//乘客单号
    val studioId:String? = HIM.uStudioId,
    val opId: String? = HIM.uid,
    val rejectType:String = "NO_TIME"//拒绝理由
)
