/*
 * Provider order-count request; the city list defaults to empty.
 */
package com.drasavan.guide.data.api.request

data class RequestGetGappOrderCount(val providerId: String? = "",
                                    val serviceCityList: List<String> = emptyList())
