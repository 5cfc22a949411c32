/*
 * Holds one city's basic record. Every setter is private, so outside code only reads it;
 * properties keep their defaults, 0 or null, unless set by reflection.
 */
package com.drasavan.guide.data.bean

// 返回的城市的基本信息
class CityBean {
    var cityId: Int = 0
        private set

    var cityName: String? = null
        private set

    var cityNameEn: String? = null
        private set

    var continentId: Int = 0
        private set

    var continentName: String? = null
        private set

    var countryId: Int = 0
        private set

    var countryName: String? = null
        private set

    var createTime: String? = null
        private set

    var dst: Int = 0
        private set

    var hotWeight: Int = 0
        private set

    var hotzoneRadius: Int = 0
        private set

    var isHot: Int = 0
        private set

    var location: String? = null
        private set

    var spell: String? = null
        private set

    var status: Int = 0
        private set

    /**
     * Typed as Number, so it may hold a whole or fractional value; convert it before doing
     * arithmetic.
     */
    var timezone: Number? = null
        private set

    var updateTime: String? = null
        private set
}
