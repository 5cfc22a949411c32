package com.garravex.im.data.bean

/** 系统通知分页 **/
data class HSysMsgPageBean(
    val list: List<HSysMsgBean>? = null,
)
