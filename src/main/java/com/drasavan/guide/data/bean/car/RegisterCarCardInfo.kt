/*
 * Holds a car's document pictures and expiry dates, each wrapped in a RegisterItemBean; any field
 * left unset stays null.
 */
package com.drasavan.guide.data.bean.car

import com.drasavan.guide.data.bean.registe.RegisterItemBean

import java.io.Serializable

class RegisterCarCardInfo : Serializable {
    var travelCardPic: RegisterItemBean? = null
    var insureDate: RegisterItemBean? = null
    var insuranceCardPic: RegisterItemBean? = null
    var driverCardDate: RegisterItemBean? = null
    var yearInspectDate: RegisterItemBean? = null
    var yearInspectionPic: RegisterItemBean? = null
}
