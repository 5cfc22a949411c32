/*
 * Holds one car record as a Serializable bean of nullable strings and integer fields. Picture
 * fields and date fields are all plain strings, so nothing here checks a date format.
 */
package com.drasavan.guide.data.bean.car

import java.io.Serializable

class CarBean : Serializable {
    var studioCarId: String? = null //车id
    var providerId: String? = null //车主id
    var studioId: String? = null
    var carLicenceNo: String? = null //车牌号
    var carProductionDate: String? = null //生产日期
    /**
     * Counts default to 0, so an unset count reads the same as a real zero.
     */
    var carSeatNum: Int = 0
    var carLuggageNum: Int = 0
    var carGuestNum: Int = 0
    /**
     * The brand, type and model ids also default to 0 when the server sends no value.
     */
    var carBrandId: Int = 0
    var carBrandName: String? = null
    var carTypeId: Int = 0
    var carTypeName: String? = null
    var carModelId: Int = 0
    var carModel: String? = null
    var auditRemark: String? = null//审核结果
    // 车牌照（半资审）
    var carServerPic: String? = null
    // 行驶证（半资审）
    var travelCardPic: String? = null
    // 车头照（半资审）
    var carFrontPic: String? = null
    // 车尾照（半资审）
    var carBackPic: String? = null
    // 车厢内照（半资审）
    var carInnerPic: String? = null
    // 后备箱内照（半资审）
    var carTrunkPic: String? = null
    // 道路经营许可证（半资审）
    var operationCard: String? = null
    // 车辆保险到期时间（半资审）
    var insureDate: String? = null
    // 车辆保险卡（半资审）
    var insuranceCardPic: String? = null
    // 司机证到期时间（半资审）
    var driverCardDate: String? = null
    // 年检到期时间（半资审）
    var yearInspectDate: String? = null
    // 年检（半资审）
    var yearInspectionPic: String? = null
}
