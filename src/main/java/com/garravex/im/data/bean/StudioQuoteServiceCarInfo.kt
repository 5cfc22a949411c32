/*
 * Nullable brand, type, licence number and id of the car tied to a quote.
 */
package com.garravex.im.data.bean

data class StudioQuoteServiceCarInfo(
    val carBrandName: String?,
    val carLicenceNo: String?,
    val carTypeName: String?,
    val serviceCarId: String?,
)
