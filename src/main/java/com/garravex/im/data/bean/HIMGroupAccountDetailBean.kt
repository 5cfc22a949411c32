package com.garravex.im.data.bean

/** 基础账号信息 **/
data class HIMGroupAccountDetailBean(
    val accountType: Int? = null,
    val accountType2: Int? = null,
    var imAvatar: String? = "",
    var imId: String? = "",
    var imName: String? = "",
    val providerNo: String? = "",
    val memberDesc: String? = "",
    val memberDesc2: String? = "",
    val orderTravelNo: String? = "",
    val orderNo: String? = "",
    val refId: String? = "",
    val orders: List<HIMGroupAccountOrderBean>? = null
)
