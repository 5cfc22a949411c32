/*
 * Nullable commission description, rate and amount shown with a studio quote.
 */
package com.garravex.im.data.bean

data class StudioQuoteCommissionInfo(
    /** 佣金说明 */
    val commissionDesc: String?,
    /** 佣金率 */
    val commissionRate: Int?,
    /** 佣金金额 */
    val priceCommission: Int?,
)
