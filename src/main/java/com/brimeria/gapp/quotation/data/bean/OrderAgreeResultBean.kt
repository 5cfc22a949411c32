/*
 * Data holder whose fields are all nullable: accepted price, delivery info, pick flag, message,
 * and pk status, count, failure reason and remaining time.
 */
package com.brimeria.gapp.quotation.data.bean

data class OrderAgreeResultBean(
    val acceptPrice: Int?, //实际成交金额
    val deliverInfoNo: String?,
    val deliverInfoStatus: Int?,
    val missingPrerequisite: String?,
    val pkFailedReason: String?,
    val msg: String?,
    val pickStatus: Boolean?, // 是否卡选
    val pkLeftTime: Int?, // pk剩余时间
    val pkNum: Int?,
    val pkStatus: Int?,
    val pkStatusName: String?
)
