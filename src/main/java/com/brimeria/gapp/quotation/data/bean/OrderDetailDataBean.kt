/*
 * Carries one order's details as an immutable data class, with every property nullable so any
 * value that is absent is held as null rather than stopping construction.
 */
package com.brimeria.gapp.quotation.data.bean

/**
 * Equality, hashCode, toString and copy are built from all constructor properties, so two beans
 * with the same order number but any other differing field compare unequal.
 */
data class OrderDetailDataBean(
    val orderNo: String?,
    val dayCount: Int?,
    val orderStatus: Int?,
    val orderStatusName: String?,

    val productType: Int?,
    val productTypeName: String?,
    val serviceCarModel: String?,
    val serviceCarModelName: String?,
    val serviceCityId: Int?,
    val serviceCityName: String?,
    val serviceDestAddress: String?,
    val serviceDestAddressDetail: String?,
    val serviceDestPoi: String?,
    val serviceDestPoint: String?,
    val serviceDistanceExpect: Int?,
    val serviceEndCityId: String?,
    val serviceEndCityName: String?,
    val serviceStartAddress: String?,
    val serviceStartAddressDetail: String?,
    val serviceStartPoi: String?,
    val serviceStartPoint: String?,
    val serviceTime: String?,
    val serviceTimeBeijing: String?,
    val startCityId: String?,
    val startCityName: String?,
    val travelNo: String?,
    val travelTypeval: Int?,

    )
