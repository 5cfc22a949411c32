/*
 * Pairs an inOutStatus code with its name; both must be supplied and non-null.
 */
package com.drasavan.guide.data.bean

data class InOutLineBean(
    val inOutStatus: Int,
    val inOutStatusName: String,
)
