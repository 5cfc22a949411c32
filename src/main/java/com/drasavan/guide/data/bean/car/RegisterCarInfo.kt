/*
 * Holds a car's registration fields, from id and plate to brand and photos, each as a nullable
 * RegisterItemBean. Compared with CarBean it adds colour, owner and owner voucher, and leaves out
 * the capacity counts.
 */
package com.drasavan.guide.data.bean.car

import com.drasavan.guide.data.bean.registe.RegisterItemBean

import java.io.Serializable

class RegisterCarInfo : Serializable {
    var studioCarId: RegisterItemBean? = null
    var carLicenceNo: RegisterItemBean? = null
    var carProductionDate: RegisterItemBean? = null
    var carColor: RegisterItemBean? = null
    var carOwner: RegisterItemBean? = null
    var carOwnerVoucher: RegisterItemBean? = null
    var carBrand: RegisterItemBean? = null
    var carFrontPic: RegisterItemBean? = null
    var carBackPic: RegisterItemBean? = null
    var carInnerPic: RegisterItemBean? = null
    var carTrunkPic: RegisterItemBean? = null
    var carServerPic: RegisterItemBean? = null
}
