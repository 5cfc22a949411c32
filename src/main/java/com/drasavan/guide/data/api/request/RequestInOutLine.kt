/*
 * Request body with one nullable provider id, empty by default.
 */
package com.drasavan.guide.data.api.request

data class RequestInOutLine(val providerId: String? = "")
