package com.garravex.im.data.bean

/** 在线客服：客服群 **/
data class HCustomerBean(
    val groupId: String? = null,
)
