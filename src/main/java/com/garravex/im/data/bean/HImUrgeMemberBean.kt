package com.garravex.im.data.bean

/** 群成员：催回复、免费电话 **/
data class HImUrgeMemberBean(
    val memberImId: String = "",
    val memberName: String = "",
    val groupAvatar: String? = "",
)
