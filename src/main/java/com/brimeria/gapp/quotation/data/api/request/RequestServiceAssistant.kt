package com.brimeria.gapp.quotation.data.api.request

/***
 * @param providerId 服务商id
 * @param  professorType 教授类型
 * @param groupCategory 自定义分组编码
 * @param groupSource 自定义分组来源
 */
data class RequestServiceAssistant(
    val providerId: String?,
    val professorType: String? = "3",
    val groupCategory: String? = "PROVIDER_CUSTOMER_SERVICE",
    val groupSource: String? = "0"
)
