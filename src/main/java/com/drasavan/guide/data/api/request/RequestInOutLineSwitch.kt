/*
 * Status switch request; inOutStatus defaults to 2 and providerId to empty.
 */
package com.drasavan.guide.data.api.request

data class RequestInOutLineSwitch(val inOutStatus: Int? = 2, val providerId: String? = "")
