/*
 * Nullable record of one provider's stock entry in a studio, with its status and failure reason as
 * a string map and JSON.
 */
package com.brimeria.gapp.quotation.data.bean

import org.json.JSONObject

data class StudioStockInfo4Provider(
    val providerId: String?,
    val providerName: String?,
    val providerNo: String?,
    val studioId: String?,
    val status: Int?,
    val stockFailedReason: Map<String, String>?,
    val stockFailedReasonData: JSONObject?
)
