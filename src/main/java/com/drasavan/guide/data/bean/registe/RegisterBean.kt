/*
 * Serializable container for one registration: the city, country, provider and studio ids plus the
 * prefilled data for each registration page, every field nullable and starting as null.
 */
package com.drasavan.guide.data.bean.registe

import com.drasavan.guide.data.bean.car.RegisterCarCardInfo
import com.drasavan.guide.data.bean.car.RegisterCarInfo
import java.io.Serializable

class RegisterBean : Serializable {
    var cityId: String? = null
    var countryId: String? = null
    var providerId: String? = null
    var studioId: String? = null
    //入驻城市页面左侧树形结构展示的内容
    var abilityInfo: AbilityInfoBean? = null
    //基本信息页面预填的数据
    var basicInfo: RegisterBasicBean? = null
    //基本证件信息页面预填的数据
    var basicCardInfo: RegisterBasicCardBean? = null
    //用车信息预填的数据
    var carInfo: RegisterCarInfo? = null
    //车辆证件信息预填的数据
    var carCardInfo: RegisterCarCardInfo? = null

}
