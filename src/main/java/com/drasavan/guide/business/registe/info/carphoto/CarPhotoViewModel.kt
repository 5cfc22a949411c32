package com.drasavan.guide.business.registe.info.carphoto

import android.text.TextUtils

import com.drasavan.guide.R
import com.drasavan.guide.business.registe.info.RegisteInfoViewModel
import com.drasavan.guide.core.utils.DateUtils
import com.drasavan.guide.core.utils.ToastUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.car.RegisterCarCardInfo

import n1.w_2

class CarPhotoViewModel : RegisteInfoViewModel() {

    /**
     * 0.车基本情况信息
     */
    val carInfoLiveData: w_2<RegisterCarCardInfo> by lazy {
        val liveData = w_2<RegisterCarCardInfo>()
        liveData.p(RegisterCarCardInfo())
        liveData
    }

    fun checkCarPhotoInfo(isShowToast: Boolean): Boolean {
        var isChecked = false
        val errorMessage = getCarPhotoErrorMessage()

        // The form counts as valid only when the error message is null or empty.
        if (TextUtils.isEmpty(errorMessage)) {
            isChecked = true
        }

        if (isShowToast && !isChecked) {
            // errorMessage is non-empty here, so the concatenation only turns String? into String.
            ToastUtils.showToast("" + errorMessage)
        }

        return isChecked
    }

    private fun getCarPhotoErrorMessage(): String? {
        // Checks run in this order, and the first one that fails decides the message. An empty
        // string means every check passed. Each date is tested for emptiness before
        // DateUtils.inAMonth sees it. The annual inspection date is optional: it is only tested
        // for expiry when it is present.
        return if (TextUtils.isEmpty(carInfoLiveData.e()?.driverCardDate?.filedOriginValue)) {
            "请选择行驶证有效期"
        } else if (DateUtils.inAMonth(carInfoLiveData.e()?.driverCardDate?.filedOriginValue)) {
            "您的行驶证件即将到期，请更换后重新注册。纯粹英雄要求证件有效期至少大于1个月"
        } else if (TextUtils.isEmpty(carInfoLiveData.e()?.travelCardPic?.filedOriginValue)) {
            "请上传行驶证照片"
        } else if (!TextUtils.isEmpty(carInfoLiveData.e()?.yearInspectDate?.filedOriginValue) && DateUtils.inAMonth(carInfoLiveData.e()?.yearInspectDate?.filedOriginValue)) {
            "您的年检证件即将到期，请更换后重新注册。纯粹英雄要求证件有效期至少大于1个月"
        } else if (TextUtils.isEmpty(carInfoLiveData.e()?.insureDate?.filedOriginValue)) {
            "请保险证明有效期"
        } else if (DateUtils.inAMonth(carInfoLiveData.e()?.insureDate?.filedOriginValue)) {
            "您的保险证明即将到期，请更换后重新注册。纯粹英雄要求证件有效期至少大于1个月"
        } else if (TextUtils.isEmpty(carInfoLiveData.e()?.insuranceCardPic?.filedOriginValue)) {
            "请上传保险证明照片"
        } else ""
    }


    fun setCarPhoto(registeCarPhotoBean: RegisterCarCardInfo?) {
        // A null bean is ignored, and the current info is kept.
        registeCarPhotoBean ?: return
        carInfoLiveData.p(registeCarPhotoBean)
    }

    /*setter*/
    fun setDataDriverCardDate(date: String?) {
        //创建请求报文
        carInfoLiveData.e()?.driverCardDate =
            getRegisterItemBean(
                carInfoLiveData.e()?.driverCardDate,
                "driverCardDate",
                getKeyString(R.string.register_carinfo_car_driver_card_date)
            )

        // The item bean above is prepared even when date is null or empty. Such a date leaves the
        // stored value unchanged.
        date ?: return
        if (date.isNotEmpty()) {
            // With no current info there is nothing to update.
            val info = carInfoLiveData.e() ?: return
            info.driverCardDate?.filedOriginValue = date
            carInfoLiveData.m(info)
        }
    }

    fun setDataTravelCardImage(bean: UploadImageBean) {
        carInfoLiveData.e()?.travelCardPic =
            getRegisterItemBean(
                carInfoLiveData.e()?.travelCardPic,
                "travelCardPic",
                getKeyString(R.string.register_carinfo_car_driver_card_image)
            )
        // Unlike the date setters, this one does not hand the info instance back to
        // carInfoLiveData after the change.
        carInfoLiveData.e()?.travelCardPic?.filedOriginValue = bean.netUrl
    }

    fun setDataYearInspectDate(date: String?) {
        carInfoLiveData.e()?.yearInspectDate =
            getRegisterItemBean(
                carInfoLiveData.e()?.yearInspectDate,
                "yearInspectDate",
                getKeyString(R.string.register_carinfo_car_yearinspect_date)
            )

        // Same rule as setDataDriverCardDate: a null or empty date keeps the previous value.
        date ?: return
        if (date.isNotEmpty()) {
            val info = carInfoLiveData.e() ?: return
            info.yearInspectDate?.filedOriginValue = date
            carInfoLiveData.m(info)
        }
    }

    fun setDataYearInspectImage(bean: UploadImageBean) {
        carInfoLiveData.e()?.yearInspectionPic =
            getRegisterItemBean(
                carInfoLiveData.e()?.yearInspectionPic,
                "yearInspectionPic",
                getKeyString(R.string.register_carinfo_car_yearinspect_image)
            )
        carInfoLiveData.e()?.yearInspectionPic?.filedOriginValue = bean.netUrl
    }

    fun setDataInsureDate(date: String?) {
        carInfoLiveData.e()?.insureDate =
            getRegisterItemBean(
                carInfoLiveData.e()?.insureDate,
                "insureDate",
                getKeyString(R.string.register_carinfo_car_insure_date)
            )

        // Same rule as setDataDriverCardDate: a null or empty date keeps the previous value.
        date ?: return
        if (date.isNotEmpty()) {
            val info = carInfoLiveData.e() ?: return
            info.insureDate?.filedOriginValue = date
            carInfoLiveData.m(info)
        }
    }

    fun setDataInsuranceCardImage(bean: UploadImageBean) {
        carInfoLiveData.e()?.insuranceCardPic =
            getRegisterItemBean(
                carInfoLiveData.e()?.insuranceCardPic,
                "insuranceCardPic",
                getKeyString(R.string.register_carinfo_car_insure_image)
            )
        carInfoLiveData.e()?.insuranceCardPic?.filedOriginValue = bean.netUrl
    }

    /*getter*/
    fun getDriverCardDate(): String? {
        return carInfoLiveData.e()?.driverCardDate?.filedOriginValue
    }

    fun getInsureDate(): String? {
        return carInfoLiveData.e()?.insureDate?.filedOriginValue
    }

    fun getYearInspectDate(): String? {
        return carInfoLiveData.e()?.yearInspectDate?.filedOriginValue
    }
}
