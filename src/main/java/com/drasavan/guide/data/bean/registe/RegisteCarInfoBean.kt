/*
 * Serializable vehicle record for registration; ids, colour and counts are Ints that read 0 until
 * set, and the other text fields start null.
 */
package com.drasavan.guide.data.bean.registe

import java.io.Serializable

class RegisteCarInfoBean : Serializable {

    var carBackPic: String? = null
    var carBrandId: Int = 0
    var carColor: Int = 0
    var carFrontPic: String? = null
    var carGuestNum: Int = 0
    var carInnerPic: String? = null
    var carLicenceNo: String? = null
    var carLuggageNum: Int = 0
    var carModel: String? = null
    var carModelId: Int = 0
    var carOwner: Int = 0
    var carSeatNum: Int = 0
    var carServerPic: String? = null
    var carTrunkPic: String? = null
    var carTypeId: Int = 0

    /**
     * These three and operationCard start empty rather than null, so reads need no null check.
     */
    var carBrandName: String = ""
    var carTypeName: String = ""
    var carProductionDate: String = ""

    var operationCard: String = ""


}
