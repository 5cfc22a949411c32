/*
 * Request body that groups quoted services into three lists of code, name and type entries.
 */
package com.brimeria.gapp.quotation.data.api.request

/**
 * Every list starts empty and can never be null.
 */
data class RequestAgreeQuotedServiceInfo(

    /** 服务商可印证的服务 */
    var canFulfill: MutableList<RequestAgreeQuotedServiceInfoBean> = mutableListOf(),

    /** 服务商不可印证的服务 */
    var cannotFulfill: MutableList<RequestAgreeQuotedServiceInfoBean> = mutableListOf(),

    /** 用户需求外的服务 */
    var extraServices: MutableList<RequestAgreeQuotedServiceInfoBean> = mutableListOf()

)
