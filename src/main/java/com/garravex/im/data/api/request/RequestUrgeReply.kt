package com.garravex.im.data.api.request

/**
 * 催促回复
 */
data class RequestUrgeReply(
    val groupId: String? = "",
    val imId: String? = "",
    val optUserId: String? = "",
    val optUserType: Int = 2,
    val toImId: String? = null,
    val memberImId: String? = null,
    val ownerImId: String? = null,
)
