package com.brimeria.gapp.quotation.data.bean

/**
 *     desc   : im 助手的 bean
 */

data class ImAssistantBean(
    val groupId: String?,
    val groupType: Int?,
    val groupStatus: Int?,
    val groupSource: Int?,
    val groupCategory: Int?,
    val groupAvatar: String?,
)
