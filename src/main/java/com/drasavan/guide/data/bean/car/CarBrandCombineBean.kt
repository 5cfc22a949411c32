/*
 * Groups a car's brand, vehicle type, model and capacity counts in one Serializable record;
 * integers default to 0.
 */
package com.drasavan.guide.data.bean.car

import java.io.Serializable

class CarBrandCombineBean : Serializable {
    var carBrandName: String? = null
    var carBrandId: Int = 0
    var vehicleTypeName: String? = null
    var vehicleTypeId: Int = 0
    var carModelId: Int = 0
    var carModel: String? = null
    var seatNum: Int = 0
    var guestNum: Int = 0
    var luggageNum: Int = 0
}
