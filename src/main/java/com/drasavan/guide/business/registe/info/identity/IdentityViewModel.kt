/*
 * Holds the identity, driving-licence and guide-card fields of a registration form in one bean
 * wrapped in LiveData, and updates them from pickers, date choosers and image uploads. Selection
 * and date setters change the current bean in place and then assign it back to the LiveData so
 * that observers are notified. Photo setters get an item from the parent's getRegisterItemBean and
 * write the uploaded URL into it without assigning the bean back, so they trigger no notification.
 * checkIdentityData walks the fields in a fixed order and reports the first one that is missing or
 * expiring, optionally as a toast.
 */
package com.drasavan.guide.business.registe.info.identity

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.drasavan.guide.R
import com.drasavan.guide.business.registe.info.RegisteInfoViewModel
import com.drasavan.guide.core.utils.DateUtils
import com.drasavan.guide.core.utils.ToastUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.registe.RegisterBasicCardBean

class IdentityViewModel : RegisteInfoViewModel() {

    val identityLiveData: MutableLiveData<RegisterBasicCardBean> by lazy {
        // Created with its initial bean, so value is non-null at once and the setters below
        // (all use value?.) act from the first call.
        MutableLiveData<RegisterBasicCardBean>(RegisterBasicCardBean())
    }

    /**
     * Returns the same object that identityLiveData holds, not a copy, so edits made through it
     * reach observers only after the next assignment to identityLiveData.value.
     */
    val identityBean: RegisterBasicCardBean?
        get() = identityLiveData.value

    /*身份证信息设置*/
    fun setIdentityInfo(data: RegisterBasicCardBean?) {
        // A null argument is ignored, so this method never empties the LiveData and every value?.
        // setter below keeps acting on a bean.
        if (data == null) {
            return
        }
        identityLiveData.value = data
    }

    /*设置当地身份类型数据*/
    fun setDataResidenceType(index: Int, indexStr: String) {
        // Assigning the same instance back still calls setValue, which notifies active observers.
        // Like every setter here that assigns the value, this must run on the main thread.
        identityLiveData.value?.let {
            it.setResidenceTypeItem(index, indexStr)
            identityLiveData.value = it
        }
    }

    /*设置有效证件类型数据*/
    fun setDataIdentityType(index: Int, indexStr: String) {
        identityLiveData.value?.let {
            it.identityType?.apply {
                // Stored one-based: picker index 0 becomes "1" and index 2 becomes "3", while the
                // name keeps the chosen label. If identityType is null, nothing is stored but
                // observers are still notified.
                filedOriginValue = "${(index + 1)}"
                filedOriginValueName = indexStr
            }
            identityLiveData.value = it
        }
    }

    /*设置有限证件类型有效期*/
    fun setDataIdentityValidDate(chooseDateStr: String?) {
        // A null or empty date leaves the previously chosen date unchanged and sends no
        // notification.
        chooseDateStr?.let {
            if (!TextUtils.isEmpty(it)) {
                identityLiveData.value?.apply {
                    identityValidDate?.filedOriginValue = it
                    identityLiveData.value = this
                }
            }
        }
    }

    /*当地身份证照片
    @param uploadImageBean 请求返回的就是url*/
    fun setDataIdentityPic(uploadImageBean: UploadImageBean) {
        // The existing item, its field key and a label string are passed to getRegisterItemBean,
        // and the item it returns replaces the field before the URL is written into it.
        identityLiveData.value?.identityPic = getRegisterItemBean(
            identityLiveData.value?.identityPic,
            "identityPic",
            getKeyString(R.string.register_basic_identity_photo_view)
        )
        identityLiveData.value?.identityPic?.filedOriginValue = uploadImageBean.netUrl
    }

    /*当地身份证手持照片
    @param uploadImageBean 请求返回的就是url*/
    fun setDataHandIdentityPic(uploadImageBean: UploadImageBean) {
        identityLiveData.value?.identityHandPic = getRegisterItemBean(
            identityLiveData.value?.identityHandPic,
            "identityHandPic",
            getKeyString(R.string.register_basic_identity_photo_handheld_view)
        )
        identityLiveData.value?.identityHandPic?.filedOriginValue = uploadImageBean.netUrl
    }

    /*设置初次申领日期*/
    fun setDataLicenceGetDate(chooseDateStr: String?) {
        chooseDateStr?.let {
            if (!TextUtils.isEmpty(it)) {
                identityLiveData.value?.apply {
                    licenceGetDate?.filedOriginValue = it
                    identityLiveData.value = this
                }
            }
        }
    }

    /*当地驾驶证有效日期*/
    fun setDataLicenceValidDate(chooseDateStr: String?) {
        // Same pattern as the other date setters, applied to the licence validity date that
        // checkIdentityData later tests with DateUtils.inAMonth.
        chooseDateStr?.let {
            if (!TextUtils.isEmpty(it)) {
                identityLiveData.value?.apply {
                    licenceValidDate?.filedOriginValue = it
                    identityLiveData.value = this
                }
            }
        }
    }

    /*当地驾驶证照片*/
    fun setDataLicencePic(uploadImageBean: UploadImageBean) {
        identityLiveData.value?.licencePic = getRegisterItemBean(
            identityLiveData.value?.licencePic,
            "licencePic",
            getKeyString(R.string.register_basic_driving_licence_photo_view)
        )
        identityLiveData.value?.licencePic?.filedOriginValue = uploadImageBean.netUrl
    }

    /*当地驾驶证手持照片*/
    fun setDataLicenceHandPic(uploadImageBean: UploadImageBean) {
        identityLiveData.value?.licenceHandPic = getRegisterItemBean(
            identityLiveData.value?.licenceHandPic,
            "licenceHandPic",
            getKeyString(R.string.register_basic_driving_licence_photo_handheld_view)
        )
        identityLiveData.value?.licenceHandPic?.filedOriginValue = uploadImageBean.netUrl
    }

    /*设置当地驾驶证其他照片*/
    fun setDataLicenceOtherImage(uploadImageBean: UploadImageBean?) {
        // Unlike the other photo setters this one accepts a null upload, and in that case the
        // item's value is set to null.
        identityLiveData.value?.licenceOther = getRegisterItemBean(
            identityLiveData.value?.licenceOther,
            "licenceOther",
            getKeyString(R.string.register_basic_driving_licence_photo_other_view)
        )
        identityLiveData.value?.licenceOther?.filedOriginValue = uploadImageBean?.netUrl
    }

    /*是否有导游证*/
    fun setDataTourGuideCard(index: Int, indexStr: String) {
        identityLiveData.value?.let {
            // The index is stored as is, not plus one as for identityType. Because isHaveGuideCard
            // compares against "1", picker index 1 means a card is held and index 0 means none.
            it.tourGuideCard?.filedOriginValue = "$index"
            it.tourGuideCard?.filedOriginValueName = indexStr
            identityLiveData.value = it
        }
    }

    /*设置导游证照片数据*/
    fun setDataGuideCardPic(uploadImageBean: UploadImageBean) {
        identityLiveData.value?.tourIdentityPic = getRegisterItemBean(
            identityLiveData.value?.tourIdentityPic,
            "tourIdentityPic",
            getKeyString(R.string.register_basic_guide_photo_view)
        )
        identityLiveData.value?.tourIdentityPic?.filedOriginValue = uploadImageBean.netUrl
    }

    fun isHaveGuideCard(): Boolean {
        // Returns false when the bean, the item or its value is null, and for any value other than
        // "1".
        return identityLiveData.value?.tourGuideCard?.filedOriginValue == "1"
    }

    /**
     * 检测用户是否填写身份数据
     *
     * @param isShowToast 是否需要弹出提示
     * @return true 说明数据填写齐全，false 需要填写数据
     */
    fun checkIdentityData(isShowToast: Boolean): Boolean {
        // The when stops at its first true branch, so only the first missing field in this order
        // sets tip. For example, with an empty identity number and no photos, the tip asks for the
        // number.
        var isNeedData = false
        var tip = ""
        when {
            TextUtils.isEmpty(identityLiveData.value?.residenceType?.filedOriginValue) -> {
                isNeedData = true
                tip = "请选择当地身份类型"
            }
            TextUtils.isEmpty(identityLiveData.value?.identityType?.filedOriginValue) -> {
                isNeedData = true
                tip = "请选择证件类型"
            }
            TextUtils.isEmpty(identityLiveData.value?.identityNo?.filedOriginValue) -> {
                isNeedData = true
                tip = "请填写证件号码"
            }
            TextUtils.isEmpty(identityLiveData.value?.identityValidDate?.filedOriginValue) -> {
                isNeedData = true
                tip = "请选择证件有效期"
            }
            // Reached only after the empty check above has passed, so inAMonth receives a
            // non-empty date. A true result rejects the form as expiring.
            DateUtils.inAMonth(identityLiveData.value?.identityValidDate?.filedOriginValue) -> {
                isNeedData = true
                tip = "您的身份证件即将到期，请更换后重新注册。示例平台要求证件有效期至少大于1个月"
            }
            TextUtils.isEmpty(identityLiveData.value?.identityPic?.filedOriginValue) -> {
                isNeedData = true
                tip = "请上传当地身份证照片"
            }

            TextUtils.isEmpty(identityLiveData.value?.identityHandPic?.filedOriginValue) -> {
                isNeedData = true
                tip = "请上传手持当地身份证照片"
            }
            TextUtils.isEmpty(identityLiveData.value?.licenceNo?.filedOriginValue) -> {
                isNeedData = true
                tip = "请填写当地驾驶证号码"
            }
            TextUtils.isEmpty(identityLiveData.value?.licenceGetDate?.filedOriginValue) -> {
                isNeedData = true
                tip = "请选择初次申领日期"
            }
            TextUtils.isEmpty(identityLiveData.value?.licenceValidDate?.filedOriginValue) -> {
                isNeedData = true
                tip = "请选择驾驶证有效期"
            }
            DateUtils.inAMonth(identityLiveData.value?.licenceValidDate?.filedOriginValue) -> {
                isNeedData = true
                tip = "您的驾驶证件即将到期，请更换后重新注册。示例平台要求证件有效期至少大于1个月"
            }
            TextUtils.isEmpty(identityLiveData.value?.licencePic?.filedOriginValue) -> {
                isNeedData = true
                tip = "请上传当地驾驶证照片"
            }
            TextUtils.isEmpty(identityLiveData.value?.licenceHandPic?.filedOriginValue) -> {
                isNeedData = true
                tip = "请上传手持当地驾驶证照片"
            }
            // Only presence is checked here, so "0" (no card) passes this branch.
            identityLiveData.value?.tourGuideCard?.filedOriginValue.isNullOrEmpty() -> {
                isNeedData = true
                tip = "请选择导游证"
            }
            // The guide card photo is required only when the stored choice is "1".
            isHaveGuideCard() && TextUtils.isEmpty(identityLiveData.value?.tourIdentityPic?.filedOriginValue) -> {
                isNeedData = true
                tip = "请上传当地导游证"
            }
        }
        // With isShowToast false the check runs silently, which lets callers test completeness
        // without showing a message.
        if (isShowToast && isNeedData) {
            ToastUtils.showToast(tip)
        }
        // Returns true only when no branch matched, that is, every required field is filled and
        // neither validity date fails the inAMonth check.
        return !isNeedData
    }
}
