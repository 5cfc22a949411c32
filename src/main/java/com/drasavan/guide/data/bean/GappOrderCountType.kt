package com.drasavan.guide.data.bean

// 订单的数量类型
data class GappOrderCountType(
    // 订单的类型
    val requestType: Int = 0,
    // 订单的数量
    val count: Int = 0
)
