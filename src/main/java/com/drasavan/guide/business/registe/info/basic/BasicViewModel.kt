/*
 * Keeps one RegisterBasicBean for the basic-info registration step in basicLiveData and edits its
 * item beans in place as the user picks values. Each setData method writes into a field's
 * filedOriginValue, and sometimes filedOriginValueName, then most of them republish the same
 * object with postValue so observers refresh. The two phone fields are stored as a single
 * "code-number" string: getPhones splits it, getPhoneCode and getphoneNum read the halves, and the
 * setters rebuild it while keeping the other half. checkBasicInfoData later reads the same bean to
 * decide whether the step is complete.
 */
package com.drasavan.guide.business.registe.info.basic

import android.text.TextUtils
import com.drasavan.guide.R
import com.drasavan.guide.business.registe.info.RegisteInfoViewModel
import com.drasavan.guide.core.utils.ToastUtils
import com.drasavan.guide.data.bean.UploadImageBean
import com.drasavan.guide.data.bean.registe.RegisterBasicBean
import com.drasavan.guide.data.db.entity.AreaCodeBean
import com.drasavan.guide.data.db.entity.CityBean
import com.drasavan.guide.data.UserLocal
import androidx.lifecycle.MutableLiveData

class BasicViewModel : RegisteInfoViewModel() {

    /**
     * Starts with an empty bean, so value is non-null until something assigns null.
     */
    val basicLiveData by lazy {
        MutableLiveData<RegisterBasicBean>().apply {
            value = RegisterBasicBean()
        }
    }

    /**
     * A non-null item becomes the shared state itself, so every later setter mutates the caller's
     * object; null resets to a fresh bean.
     */
    fun setBean(item: RegisterBasicBean?) {
        if (item != null) {
            basicLiveData.value = item
        } else {
            basicLiveData.value = RegisterBasicBean()
        }
    }

    /**
     * 获取国家码
     */
    fun doCode(code: String?): String {
        // Falls back to "86" for null or empty input, e.g. "" gives "86" and "852" stays "852".
        return if (code != null && code.isNotEmpty() && !TextUtils.isEmpty(code)) {
            code
        } else {
            "86"
        }
    }

    /**
     * 按"-"拆分国家码和手机号
     */
    private fun getPhones(phone: String?): MutableList<String> {
        // "86-138" gives ["86","138"]; a string without "-" such as "138" becomes ["","138"], so
        // index 1 holds the number; null gives an empty list. Parts after a second "-" are kept
        // but never read by the callers.
        return phone?.split("-")?.toMutableList()?.let {
            if (it.size < 2) mutableListOf("", it[0]) else it
        } ?: ArrayList()
    }

    /**
     * 获取手机号
     */
    fun getphoneNum(phone: String?): String {
        // "86-138" gives "138"; null, "" or a list with one part gives "".
        return if (phone.isNullOrEmpty()) "" else {
            val phones = getPhones(phone)
            if (phones.size > 1) {
                phones[1]
            } else {
                ""
            }
        }
    }

    /**
     * 获取国家码
     */
    fun getPhoneCode(phone: String?): String {
        // "-138" splits to ["","138"], and doCode turns the empty code into "86".
        return if (phone.isNullOrEmpty()) "86" else {
            val phones = getPhones(phone)
            if (phones.isNotEmpty()) {
                doCode(phones[0])
            } else {
                "86"
            }
        }
    }

    /**
     * 获取性别
     */
    fun getGetderByIndex(index: Int): String? {
        return getArrayByIndex(R.array.gender_array, index)

    }

    fun setDataAvatar(uploadImageBean: UploadImageBean) {
        basicLiveData.value?.apply {
            // photo is replaced by what getRegisterItemBean returns for the current item, key
            // "photo" and its label; the URL is then written only if that result is non-null.
            photo =
                getRegisterItemBean(photo, "photo", getKeyString(R.string.register_basic_avatar_view))
        }
        basicLiveData.value?.apply {
            // Writes in place without setValue or postValue, so observers are not told of this
            // change.
            photo?.filedOriginValue = uploadImageBean.netUrl
        }
    }

    /**
     * 更改国家码，与手机号合并
     */
    fun setDataMobileBackup(item: AreaCodeBean?) {
        basicLiveData.value?.apply {
            mobileBackup = getRegisterItemBean(
                mobileBackup,
                "mobileBackup",
                getKeyString(R.string.register_basic_mobile_backup_view)
            )
        }
        // A null item stops here, after the item bean has been prepared but before the stored
        // string changes.
        item ?: return
        basicLiveData.value?.let { basic ->
            val code = item.code.toString()
            val phone = basic.mobileBackup?.filedOriginValue
            val phones = getPhones(phone)
            // Keeps the existing number: stored "86-138" with item code 852 becomes "852-138";
            // with nothing stored it becomes "852-".
            val resultPhone = if (phones.size > 1) {
                phones[1]
            } else {
                ""
            }
            basic.mobileBackup?.filedOriginValue = "$code-$resultPhone"
            // Posts the same mutated object so observers see the new code.
            basicLiveData.postValue(basic)
        }
    }

    /**
     * 只更改手机号
     */
    fun setDataMobileBackupPhone(phone: String?) {
        basicLiveData.value?.apply {
            mobileBackup = getRegisterItemBean(
                mobileBackup,
                "mobileBackup",
                getKeyString(R.string.register_basic_mobile_backup_view)
            )
        }

        val backPhoneNum = basicLiveData.value?.mobileBackup?.filedOriginValue
        val phones = getPhones(backPhoneNum)
        // Keeps the stored code: "852-138" with phone "139" becomes "852-139"; an empty or missing
        // code falls back to "86", and a null phone leaves "852-".
        val code: String = if (phones.size > 0 && phones[0].isNotEmpty()) {
            phones[0]
        } else {
            "86"
        }
        // Written in place only; no post follows, unlike the code setter.
        basicLiveData.value?.mobileBackup?.filedOriginValue = "$code-${phone ?: ""}"
    }

    /**
     * 更改国家码，与手机号合并
     */
    fun setDataMobileContactsUrgent(item: AreaCodeBean?) {
        basicLiveData.value?.apply {
            mobileContactsUrgent = getRegisterItemBean(
                mobileContactsUrgent,
                "mobileContactsUrgent",
                getKeyString(R.string.register_basic_mobile_contacts_urgent_view)
            )
        }
        item ?: return
        basicLiveData.value?.let { basic ->
            val code = item.code.toString()
            val phone = basic.mobileContactsUrgent?.filedOriginValue
            val phones = getPhones(phone)
            val resultPhone = if (phones.size > 1) {
                phones[1]
            } else {
                ""
            }
            // Same merge as the backup phone, e.g. stored "86-139" with code 1 becomes "1-139".
            basic.mobileContactsUrgent?.filedOriginValue = "$code-$resultPhone"
            basicLiveData.postValue(basic)
        }
    }

    /**
     * 只更改手机号
     */
    fun setDataMobileContactsUrgentPhone(phone: String?) {
        basicLiveData.value?.apply {
            mobileContactsUrgent = getRegisterItemBean(
                mobileContactsUrgent,
                "mobileContactsUrgent",
                getKeyString(R.string.register_basic_mobile_contacts_urgent_view)
            )
        }

        val mobileCo = basicLiveData.value?.mobileContactsUrgent?.filedOriginValue
        val phones = getPhones(mobileCo)
        // Same rule as the backup phone: the stored code is kept unless it is empty.
        val code: String = if (phones.size > 0 && phones[0].isNotEmpty()) {
            phones[0]
        } else {
            "86"
        }
        basicLiveData.value?.mobileContactsUrgent?.filedOriginValue = "$code-${phone ?: ""}"
    }

    fun setDataGender(sequence: Int, genderStr: String) {
        // Stores the index as text plus its display name; unlike the phone setters, a null gender
        // item is not created, so the call then changes nothing.
        basicLiveData.value?.let { basicViewModel ->
            basicViewModel.gender?.filedOriginValue = sequence.toString()
            basicViewModel.gender?.filedOriginValueName = genderStr
            basicLiveData.postValue(basicViewModel)
        }
    }

    fun setDataEducation(education: String?) {
        // Empty input is ignored, so the previous choice stays.
        if (education.isNullOrEmpty()) return
        basicLiveData.value?.let {
            it.education?.filedOriginValue = education
            basicLiveData.postValue(it)
        }
    }

    fun setDataBirthday(chooseDateStr: String?) {
        if (chooseDateStr.isNullOrEmpty()) return
        basicLiveData.value?.let {
            it.birthday?.filedOriginValue = chooseDateStr
            basicLiveData.postValue(it)
        }
    }

    fun setDataHometown(country: AreaCodeBean?, hometown: CityBean?) {
        if (country == null || hometown == null) return
        basicLiveData.value?.let {
            // Both parts are required; the field holds display text such as "China - Beijing".
            it.hometown?.filedOriginValue = "${country.name} - ${hometown.name}"
            basicLiveData.postValue(it)
        }
    }

    fun setDataLiveYear(chooseDateStr: String?) {
        if (chooseDateStr.isNullOrEmpty()) return
        basicLiveData.value?.let {
            it.liveYear?.filedOriginValue = chooseDateStr
            basicLiveData.postValue(it)
        }
    }

    fun setDataStartWorkDate(chooseDateStr: String?) {
        if (chooseDateStr.isNullOrEmpty()) return
        basicLiveData.value?.let {
            it.workBegin?.filedOriginValue = chooseDateStr
            basicLiveData.postValue(it)
        }
    }

    fun setDataNowCity(country: AreaCodeBean, item: CityBean?) {
        if (item == null) return
        basicLiveData.value?.let {
            // The country id is saved to UserLocal only when the bean exists and a city was
            // chosen.
            UserLocal.setCountryId(country.countryId.toString())
            // The id goes in filedOriginValue for submission while filedOriginValueName holds the
            // text shown.
            it.cityId?.filedOriginValue = item.cityId.toString()
            it.cityId?.filedOriginValueName = "${country.name} - ${item.name}"
            basicLiveData.postValue(it)
        }
    }

    /**
     * Checks run in a fixed order and stop at the first empty field, so at most one message is
     * produced; education and both phone fields are not checked.
     */
    fun checkBasicInfoData(isShowToast: Boolean): Boolean {
        var isOk = false
        var msg = ""
        if (TextUtils.isEmpty(basicLiveData.value?.photo?.filedOriginValue)) {
            msg = "请上传头像"
        } else if (TextUtils.isEmpty(basicLiveData.value?.providerName?.filedOriginValue)) {
            msg = "请填写真实姓名"
        } else if (TextUtils.isEmpty(basicLiveData.value?.gender?.filedOriginValue)) {
            msg = "请选择性别"
        } else if (TextUtils.isEmpty(basicLiveData.value?.birthday?.filedOriginValue)) {
            msg = "请选择出生日期"
        } else if (TextUtils.isEmpty(basicLiveData.value?.weixin?.filedOriginValue)) {
            msg = "请填写您的微信号"
        } else if (TextUtils.isEmpty(basicLiveData.value?.hometown?.filedOriginValue)) {
            msg = "请选择您的出生地"
        } else if (TextUtils.isEmpty(basicLiveData.value?.cityId?.filedOriginValue)) {
            msg = "请选择目前所在城市"
        } else if (TextUtils.isEmpty(basicLiveData.value?.liveYear?.filedOriginValue)) {
            msg = "请选择所在城市入住年份"
        } else if (TextUtils.isEmpty(basicLiveData.value?.workBegin?.filedOriginValue)) {
            msg = "请选择司导从业开始时间"
        } else {
            isOk = true
        }
        // The message is shown only when the caller asks for it and a check failed.
        if (isShowToast && !isOk) {
            ToastUtils.showToast(msg)
        }
        return isOk
    }
}
