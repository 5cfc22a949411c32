/*
 * Holds one contact record of an order; all fields are nullable.
 */
package com.brimeria.gapp.quotation.data.bean

/**
 * As a data class, equals, hashCode and copy cover all fifteen fields. OrderBean holds these in
 * its contactVoList array.
 */
data class OrderContactVo(
        val createId: String?,
        val createName: String?,
        val createTime: String?,
        val createType: Int?,
        val customerAreaCode: String?,
        val customerAreaCodeBackup: String?,
        val customerMobile: String?,
        val customerMobileBackup: String?,
        val customerName: String?,
        val customerType: Int?,
        val customerWechat: String?,
        val id: String?,
        val isDevale: Int?,
        val orderNo: String?,
        val updateTimeval: String?
)
