package com.drasavan.guide.data.bean

// 订单的数量
data class GappOrderCountBean(
    val countList: List<GappOrderCountType>? = null
) {
    // 客服待接单，默认显示的是类型2
    val showServiceCount: String
        get() = countList?.filter {
            // With a null list or no type 2 entry, this yields "0".
            it.requestType == 2
        }?.firstOrNull()?.count?.toString() ?: "0"
}
