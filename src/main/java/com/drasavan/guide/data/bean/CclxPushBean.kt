package com.drasavan.guide.data.bean

import java.io.Serializable

// 推送消息bean
data class CclxPushBean(
    val msgTitle: String? = "",
    val msgBody: String? = "",
    val Ext: String? = ""
) : Serializable
