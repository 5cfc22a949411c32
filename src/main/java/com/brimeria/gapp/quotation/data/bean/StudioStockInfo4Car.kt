/*
 * Nullable data record for one car's stock entry, with its status and any failure reason kept as
 * both a string map and raw JSON.
 */
package com.brimeria.gapp.quotation.data.bean

import org.json.JSONObject

data class StudioStockInfo4Car(
    val carBrandName: String?,
    val carLicenceNo: String?,
    val carTypeName: String?,
    val id: Int?,
    val status: Int?,
    val vehicleTypeId: Int?,
    val vehicleTypeName: String?,
    val stockFailedReason: Map<String, String>?,
    val stockFailedReasonData: JSONObject?
)
