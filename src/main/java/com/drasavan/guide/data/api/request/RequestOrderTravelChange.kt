/*
 * Travel-change request body; the id and operator fields default to empty, while the provider and
 * rejection fields default to null.
 */
package com.drasavan.guide.data.api.request

data class RequestOrderTravelChange(val changeNo: String? = "",//申请id
 val operatorId: String? = "",
 val operatorName: String? = "",
 val providerId: String? = null,//供应商id
 val providerName: String? = null, //供应商名称
 val rejectReason: String? = null //拒单原因

)
