package com.drasavan.guide.data.bean

// 待点评的数量类型
data class GappOrderCommentCountType(
    // 待评价的类型
    val requestType: Int = 0,
    // 待评价的数量
    val count: Int = 0
)
