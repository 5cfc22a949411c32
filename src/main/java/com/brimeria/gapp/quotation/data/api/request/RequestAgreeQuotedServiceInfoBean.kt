/*
 * One service entry within the agreed-quote request lists.
 */
package com.brimeria.gapp.quotation.data.api.request

/**
 * Every field is nullable and defaults to null.
 */
data class RequestAgreeQuotedServiceInfoBean(

    /** 服务编码 */
    var serviceCode: String? = null,

    /** 服务名称 */
    var serviceName: String? = null,

    /** 服务类型 */
    var serviceType: String? = null
)
