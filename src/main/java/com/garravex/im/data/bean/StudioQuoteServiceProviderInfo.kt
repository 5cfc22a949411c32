package com.garravex.im.data.bean

/**
 * 查询报价人员信息
 */
data class StudioQuoteServiceProviderInfo(
    // 服务商级别
    val providerLevel: Int?,
    // 服务商级别名称
    val providerLevelName:String?,
    // 所在城市
    val residentCityName: String?,
    // 服务商id
    val serviceProviderId: String?,
    // 服务商名称
    val serviceProviderName: String?,
    // 服务商编号
    val serviceProviderNo: String?
)
