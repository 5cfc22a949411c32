/*
 * Data holder for an order's nullable list of extra requirement entries.
 */
package com.brimeria.gapp.quotation.data.bean

data class GappOrderDetailBean(
    val orderExtraRequireDataList: List<OrderExtraRequireData>?
)
