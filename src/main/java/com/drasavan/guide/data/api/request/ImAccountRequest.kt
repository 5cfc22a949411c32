/*
 * The defaults let ImAccountRequest() be built empty and then filled field by field.
 */
package com.drasavan.guide.data.api.request

data class ImAccountRequest(
    var accountType: Number = 0,
    var refId: String = ""
)
