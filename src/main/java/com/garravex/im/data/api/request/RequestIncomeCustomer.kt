package com.garravex.im.data.api.request

/**
 * 收到客资
 */
data class RequestIncomeCustomer(
    val groupCategory: String = "PROVIDER_CUSTOMER_SERVICE",
    val groupSource: Int? = 0,
    val professorType: Int? = 3,
    val providerId: String? = null,
    val mobile: String? = null,
)
