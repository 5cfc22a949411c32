/*
 * Holds captcha request data: areaCode and mobile are required, while mail and token are nullable.
 */
package com.drasavan.guide.data.api.request

data class CaptchaRequest(
    var areaCode: String,
    var mail: String?,
    var mobile: String,
    var token: String?
)
