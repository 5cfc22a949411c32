package com.drasavan.guide.ui.login.response

/**
 * A country of listByNameAndSpell. cityId and cityName stay empty until a city of this country is
 * chosen (CityFragment writes them); the chosen bean travels as JSON to LoginActivity.
 */
class CountryBean {
    var countryId: Int = 0
    var countryName: String? = null // 国家名称
    var areaCode: String? = null // 区号，不带 +
    var spellInitial: String? = null // 拼音首字母，侧边字母栏按它定位
    var cityId: Int? = null
    var cityName: String? = null
}
