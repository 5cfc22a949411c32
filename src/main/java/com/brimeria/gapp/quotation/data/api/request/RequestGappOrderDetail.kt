package com.brimeria.gapp.quotation.data.api.request

/***
 * @params providerId 服务商id
 * @params purchaseNo 采购单id
 * @params studioId 工作室用户ID
 */
data class RequestGappOrderDetail(
    val providerId: String,
    val purchaseNo: String,
    val studioId: String
)
