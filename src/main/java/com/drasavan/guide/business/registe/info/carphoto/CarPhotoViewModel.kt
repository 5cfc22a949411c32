/*
 * Holds the car-document part of a registration form in one LiveData object and checks it before
 * submission. Date setters store their item and post the updated object to observers. Image
 * setters store an uploaded URL on the same object without posting it. checkCarPhotoInfo then
 * checks the stored values in a fixed order and reports the first problem it finds.
 */
package com.drasavan.guide.business.registe.info.carphoto

import android.text.TextUtils

import com.drasavan.guide.R
import com.drasavan.guide.business.registe.info.RegisteInfoViewModel
import com.drasavan.guide.core.utils.DateUtils
import com.drasavan.guide.core.utils.ToastUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.car.RegisterCarCardInfo

import androidx.lifecycle.MutableLiveData

class CarPhotoViewModel : RegisteInfoViewModel() {

    /**
     * 0.车基本情况信息
     */
    val carInfoLiveData: MutableLiveData<RegisterCarCardInfo> by lazy {
        // Starts with an empty RegisterCarCardInfo, so the value is non-null until setCarPhoto
        // replaces it.
        val liveData = MutableLiveData<RegisterCarCardInfo>()
        liveData.setValue(RegisterCarCardInfo())
        liveData
    }

    /**
     * Returns true only when getCarPhotoErrorMessage gives an empty string; passing false lets
     * callers test the form without showing a toast.
     */
    fun checkCarPhotoInfo(isShowToast: Boolean): Boolean {
        var isChecked = false
        val errorMessage = getCarPhotoErrorMessage()

        if (TextUtils.isEmpty(errorMessage)) {
            isChecked = true
        }

        if (isShowToast && !isChecked) {
            // The prefix turns a null message into text instead of passing null to the toast.
            ToastUtils.showToast("" + errorMessage)
        }

        return isChecked
    }

    private fun getCarPhotoErrorMessage(): String? {
        // The checks run in order and only the first failure is returned. The order is
        // driving-licence date, its photo, inspection date, insurance date, then insurance photo.
        // The inspection date is optional and is only tested through DateUtils.inAMonth when it is
        // non-empty. The driving-licence and insurance dates must be present.
        return if (TextUtils.isEmpty(carInfoLiveData.value?.driverCardDate?.filedOriginValue)) {
            "请选择行驶证有效期"
        } else if (DateUtils.inAMonth(carInfoLiveData.value?.driverCardDate?.filedOriginValue)) {
            "您的行驶证件即将到期，请更换后重新注册。纯粹英雄要求证件有效期至少大于1个月"
        } else if (TextUtils.isEmpty(carInfoLiveData.value?.travelCardPic?.filedOriginValue)) {
            "请上传行驶证照片"
        } else if (!TextUtils.isEmpty(carInfoLiveData.value?.yearInspectDate?.filedOriginValue) && DateUtils.inAMonth(carInfoLiveData.value?.yearInspectDate?.filedOriginValue)) {
            "您的年检证件即将到期，请更换后重新注册。纯粹英雄要求证件有效期至少大于1个月"
        } else if (TextUtils.isEmpty(carInfoLiveData.value?.insureDate?.filedOriginValue)) {
            "请保险证明有效期"
        } else if (DateUtils.inAMonth(carInfoLiveData.value?.insureDate?.filedOriginValue)) {
            "您的保险证明即将到期，请更换后重新注册。纯粹英雄要求证件有效期至少大于1个月"
        } else if (TextUtils.isEmpty(carInfoLiveData.value?.insuranceCardPic?.filedOriginValue)) {
            "请上传保险证明照片"
        } else ""
    }


    fun setCarPhoto(registeCarPhotoBean: RegisterCarCardInfo?) {
        // A null bean leaves the current object in place; otherwise the whole object is swapped,
        // not merged.
        registeCarPhotoBean ?: return
        carInfoLiveData.setValue(registeCarPhotoBean)
    }

    /*setter*/
    fun setDataDriverCardDate(date: String?) {
        //创建请求报文
        carInfoLiveData.value?.driverCardDate =
            getRegisterItemBean(
                carInfoLiveData.value?.driverCardDate,
                "driverCardDate",
                getKeyString(R.string.register_carinfo_car_driver_card_date)
            )

        // getRegisterItemBean above has already been applied to driverCardDate, even when date is
        // null or empty.
        date ?: return
        if (date.isNotEmpty()) {
            // The same instance is changed and re-posted; postValue delivers it on the main thread
            // later, so value may briefly show the old notification state.
            val info = carInfoLiveData.value ?: return
            info.driverCardDate?.filedOriginValue = date
            carInfoLiveData.postValue(info)
        }
    }

    /**
     * Writes the upload's netUrl into the current object with no setValue or postValue call.
     */
    fun setDataTravelCardImage(bean: UploadImageBean) {
        carInfoLiveData.value?.travelCardPic =
            getRegisterItemBean(
                carInfoLiveData.value?.travelCardPic,
                "travelCardPic",
                getKeyString(R.string.register_carinfo_car_driver_card_image)
            )
        carInfoLiveData.value?.travelCardPic?.filedOriginValue = bean.netUrl
    }

    /**
     * Same flow as setDataDriverCardDate, but for the inspection date, which validation treats as
     * optional.
     */
    fun setDataYearInspectDate(date: String?) {
        carInfoLiveData.value?.yearInspectDate =
            getRegisterItemBean(
                carInfoLiveData.value?.yearInspectDate,
                "yearInspectDate",
                getKeyString(R.string.register_carinfo_car_yearinspect_date)
            )

        date ?: return
        if (date.isNotEmpty()) {
            val info = carInfoLiveData.value ?: return
            info.yearInspectDate?.filedOriginValue = date
            carInfoLiveData.postValue(info)
        }
    }

    /**
     * Sets yearInspectionPic the same way as the other image setters; getCarPhotoErrorMessage
     * never reads this field.
     */
    fun setDataYearInspectImage(bean: UploadImageBean) {
        carInfoLiveData.value?.yearInspectionPic =
            getRegisterItemBean(
                carInfoLiveData.value?.yearInspectionPic,
                "yearInspectionPic",
                getKeyString(R.string.register_carinfo_car_yearinspect_image)
            )
        carInfoLiveData.value?.yearInspectionPic?.filedOriginValue = bean.netUrl
    }

    /**
     * An empty or null date keeps the item but leaves its value unset, so validation then reports
     * the missing insurance date.
     */
    fun setDataInsureDate(date: String?) {
        carInfoLiveData.value?.insureDate =
            getRegisterItemBean(
                carInfoLiveData.value?.insureDate,
                "insureDate",
                getKeyString(R.string.register_carinfo_car_insure_date)
            )

        date ?: return
        if (date.isNotEmpty()) {
            val info = carInfoLiveData.value ?: return
            info.insureDate?.filedOriginValue = date
            carInfoLiveData.postValue(info)
        }
    }

    /**
     * Required by the last validation check; an empty netUrl makes that check fail.
     */
    fun setDataInsuranceCardImage(bean: UploadImageBean) {
        carInfoLiveData.value?.insuranceCardPic =
            getRegisterItemBean(
                carInfoLiveData.value?.insuranceCardPic,
                "insuranceCardPic",
                getKeyString(R.string.register_carinfo_car_insure_image)
            )
        carInfoLiveData.value?.insuranceCardPic?.filedOriginValue = bean.netUrl
    }

    /*getter*/
    fun getDriverCardDate(): String? {
        // Returns the raw stored text, or null if the item or value was never set.
        return carInfoLiveData.value?.driverCardDate?.filedOriginValue
    }

    fun getInsureDate(): String? {
        return carInfoLiveData.value?.insureDate?.filedOriginValue
    }

    fun getYearInspectDate(): String? {
        return carInfoLiveData.value?.yearInspectDate?.filedOriginValue
    }
}
