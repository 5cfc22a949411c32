/*
 * Describes a city with its country, continent, time zone, status and popularity fields; every
 * property is a read-only val.
 */
package com.drasavan.guide.ui.login.response

class CityBean  {
    /**
     * Numeric fields start at 0, text fields at null.
     */
    val cityId: Int = 0
    // 城市中文名称
    val cityName: String? = null
    // 城市英文名称
    val cityNameEn: String? = null
    // 所属大洲ID
    val continentId: Int = 0
    // 所属大洲名称
    val continentName: String? = null
    // 所属国家ID
    val countryId: Int = 0
    // 所属国家名称 中文
    val countryName: String? = null
    /**
     * Both timestamps are kept as raw strings, not parsed dates.
     */
    val createTime: String? = null
    // 是否夏令时
    val dst: Int = 0
    // 城市热度权重
    val hotWeight: Int = 0
    // 城市热门半径
    val hotzoneRadius: Int = 0
    // 是否热门
    val isHot: Int = 0
    val location: String? = null
    // 拼音
    val spell: String? = null
    val status: Int = 0
    /**
     * Typed as Number, so whole and fractional values both fit.
     */
    val timezone: Number? = null
    val updateTime: String? = null
}
