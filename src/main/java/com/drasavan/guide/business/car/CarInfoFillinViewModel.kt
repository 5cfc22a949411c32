/*
 * Collects a car's details from several form steps into one CarBean held in LiveData, then sends
 * it to the info service and files an audit. setCarInfo builds or updates the held car.
 * submitCarInfo stamps the user and studio ids on it, then adds or updates it depending on its
 * studio car id. submitCarInfo and submitAuditCar each return a new LiveData that receives the
 * server reply.
 */
package com.drasavan.guide.business.car

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drasavan.guide.common.widget.LoadingBehavior
import com.drasavan.guide.core.net.NetManager
import com.drasavan.guide.core.net.Transformer
import com.drasavan.guide.data.api.IInfoService
import com.drasavan.guide.data.bean.car.CarBean
import com.drasavan.guide.data.bean.car.CarBrandCombineBean
import com.drasavan.guide.data.bean.car.RegisterCarCardInfo
import com.drasavan.guide.data.bean.car.RegisterCarInfo
import com.drasavan.guide.data.bean.registe.AuditParams
import com.drasavan.guide.data.bean.registe.RegisteAudit
import com.drasavan.guide.data.UserLocal

import java.util.ArrayList

class CarInfoFillinViewModel : ViewModel() {
    var onlyAddCar = false
    val errorMessageLiveData by lazy { MutableLiveData<String>() }
    /**
     * Holds the car being edited; it stays null until setCarInfo or another caller sets a value,
     * and submitCarInfo reads whatever it holds at call time.
     */
    val carInfoLiveData by lazy { MutableLiveData<CarBean>() }

    fun submitCarInfo(loadingBehavior: LoadingBehavior?): MutableLiveData<RegisteAudit>? {
        // Both ids are written onto the held car in place; with no car held, these calls are
        // skipped.
        carInfoLiveData.value?.providerId = UserLocal.getUserId()
        carInfoLiveData.value?.studioId = UserLocal.getStudioId()

        // A fresh LiveData per call, so an observer sees only the reply to its own submission.
        val res = MutableLiveData<RegisteAudit>()
        // A car without a studio car id has not been saved yet
        if (TextUtils.isEmpty(carInfoLiveData.value?.studioCarId)) {
            NetManager.of(IInfoService::class.java).addCarInfo(carInfoLiveData.value)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe { res.postValue(it) }
        } else {
            // A car that already carries a studio car id goes to update instead, with the same
            // loading behaviour.
            NetManager.of(IInfoService::class.java).updateCarInfo(carInfoLiveData.value)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe { res.postValue(it) }
        }
        return res
    }

    /** Writes what the two steps hold into the car to send (the car given to the screen, or a new one). */
    fun setCarInfo(info: RegisterCarInfo?, brand: CarBrandCombineBean?, card: RegisterCarCardInfo?) {
        // Each field takes the step's filedOriginValue when both the step and that value are
        // non-null, otherwise it keeps the car's current value; for example, with info null all
        // seven info fields stay as they were.
        val car = carInfoLiveData.value ?: CarBean()
        car.carLicenceNo = info?.carLicenceNo?.filedOriginValue ?: car.carLicenceNo
        car.carProductionDate = info?.carProductionDate?.filedOriginValue ?: car.carProductionDate
        car.carFrontPic = info?.carFrontPic?.filedOriginValue ?: car.carFrontPic
        car.carBackPic = info?.carBackPic?.filedOriginValue ?: car.carBackPic
        car.carInnerPic = info?.carInnerPic?.filedOriginValue ?: car.carInnerPic
        car.carTrunkPic = info?.carTrunkPic?.filedOriginValue ?: car.carTrunkPic
        car.carServerPic = info?.carServerPic?.filedOriginValue ?: car.carServerPic
        // Unlike the other fields, a non-null brand overwrites all nine brand, model, type and
        // capacity fields, copying nulls as well.
        brand?.let {
            car.carBrandId = it.carBrandId; car.carBrandName = it.carBrandName
            car.carModelId = it.carModelId; car.carModel = it.carModel
            car.carTypeId = it.vehicleTypeId; car.carTypeName = it.vehicleTypeName
            car.carSeatNum = it.seatNum; car.carGuestNum = it.guestNum; car.carLuggageNum = it.luggageNum
        }
        car.travelCardPic = card?.travelCardPic?.filedOriginValue ?: car.travelCardPic
        car.driverCardDate = card?.driverCardDate?.filedOriginValue ?: car.driverCardDate
        car.yearInspectDate = card?.yearInspectDate?.filedOriginValue ?: car.yearInspectDate
        car.yearInspectionPic = card?.yearInspectionPic?.filedOriginValue ?: car.yearInspectionPic
        car.insureDate = card?.insureDate?.filedOriginValue ?: car.insureDate
        car.insuranceCardPic = card?.insuranceCardPic?.filedOriginValue ?: car.insuranceCardPic
        // Assigning value rather than posting notifies observers at once and requires the main
        // thread.
        carInfoLiveData.value = car
    }

    fun submitAuditCar(registeAudit: RegisteAudit, loadingBehavior: LoadingBehavior?): MutableLiveData<Any>? {
        val res = MutableLiveData<Any>()
        NetManager.of(IInfoService::class.java).submitAudit(getAuditParams(registeAudit)).compose(Transformer.setDefault(loadingBehavior))
            .subscribe {
                res.value = it
            }
        return res
    }

    /**
     * Wraps the one audit as the only entry in auditVos and copies its id to the top level, with
     * provider and studio ids taken from UserLocal as in submitCarInfo.
     */
    private fun getAuditParams(registeAudit: RegisteAudit): AuditParams {
        val auditParams = AuditParams()
        auditParams.providerId = UserLocal.getUserId()
        auditParams.studioId = UserLocal.getStudioId()
        auditParams.id = registeAudit.id
        auditParams.auditVos = ArrayList<RegisteAudit>()
        auditParams.auditVos.add(registeAudit)
        return auditParams
    }
}
