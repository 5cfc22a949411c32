/*
 * Holds one extra requirement attached to an order; every field is nullable, so missing values
 * stay null.
 */
package com.brimeria.gapp.quotation.data.bean

data class OrderExtraRequireData
(
        val customText: String?,
        val id: String?,
        val isMandatory: Int?,
        val orderNo: String?,
        val orderType: Int?,
        val reqType: String?,
        val serviceCode: String?,
        val serviceName: String?
)
