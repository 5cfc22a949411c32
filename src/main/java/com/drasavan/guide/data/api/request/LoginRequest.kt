/*
 * All fields are nullable and have defaults, so LoginRequest() builds empty; cityId and countryId
 * start at 255 and 68.
 */
package com.drasavan.guide.data.api.request

data class LoginRequest(
    var accessKey: String? = "",
    var areaCode: String? = "",
    var captcha: String? = "",
    var cityName: String? = "",
    var countryName: String? = "",
    var flavor: String? = "",
    var mobile: String? = "",
    var uid: String? = "",
    var cityId: Number? = 255,
    var countryId: Number? = 68
)
