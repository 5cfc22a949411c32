package com.drasavan.guide.data.bean

// 待点评的数量
data class GappOrderCommentCountBean(
    // 待评价的具体数量
    val items: List<GappOrderCommentCountType>? = null,
    // 待评价的总数量
    val waitCommentTotal: Int = 0
)
