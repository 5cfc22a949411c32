/*
 * Data class pairing a driver's id and name with that driver's order list.
 */
package com.garravex.im.data.bean

data class HDailyScheduleBean (

    /**
     * 司机ID
     */
    val providerId: String,

    /**
     * 司机名
     */
    val providerName: String,

    /**
     * 班次
     */
    val orders: List<HDailyScheduleOrderBean>
)
