/*
 * Holds the car section of a registration form and checks that it is complete. One RegisterCarInfo
 * inside carInfoLiveData is the shared record: each setter first makes sure its field item exists
 * through getRegisterItemBean from the parent view model, then writes the chosen value into
 * filedOriginValue. Brand and model choices are kept apart in carBrandCombineBean. setCarInfo
 * parses that bean from the JSON in carBrand, and setCarDataInfoToString writes it back, so it
 * must be called before the record is read out for submission. checkCarInfo tests the fields in a
 * fixed order and reports only the first one that is missing.
 */
package com.drasavan.guide.business.registe.info.car

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.drasavan.guide.R
import com.drasavan.guide.business.registe.info.RegisteInfoViewModel
import com.garravex.mobile.action.JsonUtils
import com.drasavan.guide.core.utils.ToastUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.car.CarBrandBean
import com.drasavan.guide.data.bean.car.CarBrandCombineBean
import com.drasavan.guide.data.bean.car.CarModelBean
import com.drasavan.guide.data.bean.car.RegisterCarInfo
import com.drasavan.guide.data.bean.registe.RegisterItemBean

class CarInfoViewModel : RegisteInfoViewModel() {
    /**
     * The empty bean is set at once, so `value` is non-null from the first access and a later
     * setCarInfo is not overwritten by it.
     */
    val carInfoLiveData: MutableLiveData<RegisterCarInfo> by lazy {
        MutableLiveData<RegisterCarInfo>().apply {
            this.value = RegisterCarInfo()
        }
    }
    /**
     * Null means no brand or model has been chosen, and checkCarInfo fails on that first. It is
     * filled either by parsing JSON in setCarInfo or field by field in setDataCar.
     */
    var carBrandCombineBean: CarBrandCombineBean? = null


    /**
     * Looks up the owner label in a string-array resource through the parent's getArrayByIndex;
     * the result may be null.
     */
    fun getCarOwner(index: Int): String? {
        return getArrayByIndex(R.array.car_owner_array, index)
    }

    fun getCarColorByIndex(index: Int): String? {
        return getArrayByIndex(R.array.car_color_array, index)
    }

    /**
     * Maps the stored owner index to the prompt for its ownership voucher. Only 1, 2 and 3 have
     * text; any other index gives an empty string, so checkCarInfo would then report an empty
     * message.
     */
    fun getCarOwnerSubTitle(index: Int) =
        when (index) {
            1 -> "请上传购车证明"
            2 -> "请上传车主购车证明或租车凭证"
            3 -> "请上传公司购车凭证"
            else -> ""
        }

    /**
     * Each branch runs only if all earlier ones passed, so just one message is produced. For
     * example, with a model chosen (seatNum 5) but no production date and no photos, the result is
     * false with the production-date message, and the photo messages are not reached.
     */
    fun checkCarInfo(isShowToast: Boolean): Boolean {
        var message = ""
        var result: Boolean
        when {
            carBrandCombineBean == null -> {
                message = "请选择车辆品牌及车型"
                result = false
            }
            // A seat count of 0 counts as not chosen. A null bean never reaches this branch,
            // because the branch above catches it.
            carBrandCombineBean?.seatNum == 0 -> {
                message = "请选择座位数"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carProductionDate?.filedOriginValue) -> {
                message = "请选择选择出厂日期"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carLicenceNo?.filedOriginValue) -> {
                message = "请填写车牌号"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carColor?.filedOriginValue) -> {
                message = "请选择车辆颜色"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carOwner?.filedOriginValue) -> {
                message = "请选择车辆归属方"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carFrontPic?.filedOriginValue) -> {
                message = "请拍摄能清晰看到车辆正侧面的照片"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carInnerPic?.filedOriginValue) -> {
                message = "请拍摄能清晰完整看到后排座椅的照片"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carServerPic?.filedOriginValue) -> {
                message = "请拍摄您车辆中央手扶箱处的照片"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carTrunkPic?.filedOriginValue) -> {
                message = "请拍摄能清晰完整看到您车辆后备箱的照片"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carBackPic?.filedOriginValue) -> {
                message = "请拍摄能清晰完整看到您车辆后部的照片"
                result = false
            }
            TextUtils.isEmpty(carInfoLiveData.value?.carOwnerVoucher?.filedOriginValue) -> {
                result = false
                // setDataCarOwner stores the owner as index.toString(), so toInt reads it back;
                // for example "2" selects the second voucher prompt. The owner cannot be empty
                // here because the previous branch would have matched first, but a non-numeric
                // value would throw.
                message = getCarOwnerSubTitle(carInfoLiveData.value?.carOwner?.filedOriginValue?.toInt() ?: 1)
            }
            else -> {
                result = true
            }
        }

        // The toast appears only when the caller asks for it and the check failed; a passing check
        // never shows one.
        if (isShowToast && !result) {
            ToastUtils.showToast(message)
        }
        return result
    }


    /**
     * A null argument is ignored and the current record is kept.
     */
    fun setCarInfo(data: RegisterCarInfo?) {
        if (data == null) {
            return
        }
        // When carBrand holds no text, the earlier carBrandCombineBean is left in place rather
        // than cleared.
        if (!TextUtils.isEmpty(data.carBrand?.filedOriginValue)) {
            carBrandCombineBean = JsonUtils.fromJson(data.carBrand?.filedOriginValue, CarBrandCombineBean::class.java)
        }
        // Replaces the whole record with the given object and notifies observers.
        carInfoLiveData.value = data
    }

    fun setCarDataInfoToString() {

        // Nothing is written unless both a brand bean and a record exist. The safe call below also
        // skips the write when carBrand itself has not yet been created.
        if ((carBrandCombineBean == null || getCarInfo() == null)) {
            return
        }
        carInfoLiveData.value?.carBrand?.apply {
            this.filedOriginValue = JsonUtils.toJson(carBrandCombineBean)
        }
    }

    fun getCarInfo(): RegisterCarInfo? {
        return carInfoLiveData.value
    }

    fun setDataCar(carBrandBean: CarBrandBean?, carModelBean: CarModelBean?) {
        var mCarInfo = carInfoLiveData.value
        // Creates the carBrand and studioCarId items if they are absent, so setCarDataInfoToString
        // and the carId write below have an object to fill.
        carInfoLiveData.value?.carBrand = getRegisterItemBean(carInfoLiveData.value?.carBrand, "carBrand", getKeyString(R.string.register_carinfo_car_brand_view))
        carInfoLiveData.value?.studioCarId = getRegisterItemBean(carInfoLiveData.value?.studioCarId, "studioCarId", "")
        // The bean is created even when brand or model is null, which lets checkCarInfo get past
        // its null check.
        if (carBrandCombineBean == null) {
            carBrandCombineBean = CarBrandCombineBean()
        }
        //名称，座位数，车型,重组装车辆Id
        if (mCarInfo != null && carBrandBean != null && carModelBean != null) {
            carBrandCombineBean?.carBrandId = carBrandBean.brandId
            carBrandCombineBean?.carBrandName = carBrandBean.cnName
            carBrandCombineBean?.guestNum = carModelBean.guestNum
            carBrandCombineBean?.luggageNum = carModelBean.luggageNum
            carBrandCombineBean?.carModel = carModelBean.carModel
            carBrandCombineBean?.carModelId = carModelBean.carId
            carBrandCombineBean?.vehicleTypeId = carModelBean.vehicleTypeId
            carBrandCombineBean?.vehicleTypeName = carModelBean.vehicleTypeName
            carBrandCombineBean?.seatNum = carModelBean.seatNum
            // studioCarId carries the chosen model's carId as text.
            getCarInfo()?.studioCarId?.filedOriginValue = carModelBean.carId.toString()
        }
        // Assigning the same object again makes observers redraw with the updated items.
        carInfoLiveData.value = mCarInfo
    }

    fun setDataCarColor(color: String) {
        var mCarInfo = carInfoLiveData.value
        // The colour string is stored exactly as given, with no check against the colour array.
        carInfoLiveData.value?.carColor = getRegisterItemBean(carInfoLiveData.value?.carColor, "carColor", getKeyString(R.string.register_carinfo_car_color))
        mCarInfo?.let {
            it.carColor?.filedOriginValue = color
            carInfoLiveData.value = it
        }
    }

    /**
     * A null licence number still creates the item but keeps its old value. Value is not
     * reassigned, so observers are not notified.
     */
    fun setCarLicenceNo(licenceNo: String?) {
        carInfoLiveData.value?.carLicenceNo = getRegisterItemBean(carInfoLiveData.value?.carLicenceNo, "carLicenceNo", getKeyString(R.string.register_carinfo_car_licence_no))
        carInfoLiveData.value?.carLicenceNo?.apply {
            if (licenceNo != null) {
                this.filedOriginValue = licenceNo
            }
        }

    }

    fun setDataCarProductionDate(date: String?) {
        // A null or empty date returns before the item is created, so nothing in the record
        // changes.
        if (date == null || date.isEmpty()) {
            return
        }
        carInfoLiveData.value?.let {
            it.carProductionDate = getRegisterItemBean(carInfoLiveData.value?.carProductionDate, "carProductionDate", getKeyString(R.string.register_carinfo_car_product_date))
            it.carProductionDate?.filedOriginValue = date
            carInfoLiveData.value = it
        }
    }


    /**
     * index is stored as the value that checkCarInfo parses back, and indexStr is stored as the
     * display name.
     */
    fun setDataCarOwner(index: Int, indexStr: String) {
        var mCarInfo = carInfoLiveData.value
        carInfoLiveData.value?.carOwner = getRegisterItemBean(carInfoLiveData.value?.carOwner, "carOwner", getKeyString(R.string.register_carinfo_car_ascription))
        mCarInfo?.let {
            it.carOwner?.apply {
                this.filedOriginValue = index.toString()
            }
            it.carOwner?.apply {
                this.filedOriginValueName = indexStr
            }
        }
        carInfoLiveData.value = mCarInfo
    }

    fun setDataCarFrontImage(uploadImageBean: UploadImageBean) {
        var mCarInfo = carInfoLiveData.value
        // Stores the uploaded image's netUrl, not a local file, as the field value.
        carInfoLiveData.value?.carFrontPic = getRegisterItemBean(carInfoLiveData.value?.carFrontPic, "carFrontPic", getKeyString(R.string.register_carinfo_car_front_pic))
        mCarInfo?.let {
            it.carFrontPic?.apply {
                this.filedOriginValue = uploadImageBean.netUrl
            }
            carInfoLiveData.value = it
        }
    }

    /**
     * This setter and the server, owner-voucher, trunk and inner image setters change the record
     * in place without reassigning value, so observers only see these changes on a later
     * assignment.
     */
    fun setDataCarBackImage(uploadImageBean: UploadImageBean) {
        carInfoLiveData.value?.carBackPic = getRegisterItemBean(carInfoLiveData.value?.carBackPic, "carBackPic", getKeyString(R.string.register_carinfo_car_back_pic))
        carInfoLiveData.value?.carBackPic?.apply {
            this.filedOriginValue = uploadImageBean.netUrl
        }
    }

    fun setDataCarServerImage(uploadImageBean: UploadImageBean) {
        carInfoLiveData.value?.carServerPic = getRegisterItemBean(carInfoLiveData.value?.carServerPic, "carServerPic", getKeyString(R.string.register_carinfo_car_inner_service_pic))
        carInfoLiveData.value?.carServerPic?.apply {
            this.filedOriginValue = uploadImageBean.netUrl
        }
    }

    fun setDataCarOwnerImage(uploadImageBean: UploadImageBean) {
        carInfoLiveData.value?.carOwnerVoucher = getRegisterItemBean(carInfoLiveData.value?.carOwnerVoucher, "carOwnerVoucher", getKeyString(R.string.register_carinfo_car_owner_pic))
        carInfoLiveData.value?.carOwnerVoucher?.apply {
            this.filedOriginValue = uploadImageBean.netUrl
        }
    }

    fun setDataCarTrunkImage(uploadImageBean: UploadImageBean) {
        carInfoLiveData.value?.carTrunkPic = getRegisterItemBean(carInfoLiveData.value?.carTrunkPic, "carTrunkPic", getKeyString(R.string.register_carinfo_car_trunk_pic))
        carInfoLiveData.value?.carTrunkPic?.apply {
            this.filedOriginValue = uploadImageBean.netUrl
        }
    }

    fun setDataCarInnerImage(uploadImageBean: UploadImageBean) {
        carInfoLiveData.value?.carInnerPic = getRegisterItemBean(carInfoLiveData.value?.carInnerPic, "carInnerPic", getKeyString(R.string.register_carinfo_car_inner_pic))
        carInfoLiveData.value?.carInnerPic?.apply {
            this.filedOriginValue = uploadImageBean.netUrl
        }
    }

}
