/*
 * Keeps one RegisterBean for the current user, loaded from the server or from a per-user JSON
 * cache, and lets each registration screen replace one category before the whole bean is written
 * back to the cache. Every storage key is the user id, an underscore and either a class name or
 * KEY_REGISTE_INFO, so cached drafts and "already saved" flags are kept apart per user. Screens
 * use reflection over RegisterItemBean fields to get a watermark state and the count of rejected
 * items. On submit, a JSON copy of the bean has approved items and placeholder values stripped and
 * is sent, while the in-memory bean stays whole; a successful response clears every cached key.
 */
package com.drasavan.guide.business.registe.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garravex.mobile.widget.storage.CCSharedPre
import com.garravex.mobile.action.JsonUtils
import com.drasavan.guide.common.widget.LoadingBehavior
import com.drasavan.guide.core.base.BaseViewModel
import com.drasavan.guide.core.net.NetManager
import com.drasavan.guide.core.net.Transformer
import com.cyverix.devkit.utils.HLog
import com.drasavan.guide.data.api.IInfoService
import com.drasavan.guide.data.bean.car.RegisterCarCardInfo
import com.drasavan.guide.data.bean.car.RegisterCarInfo
import com.drasavan.guide.data.bean.registe.AbilityInfoBean
import com.drasavan.guide.data.bean.registe.RegisterBasicBean
import com.drasavan.guide.data.bean.registe.RegisterBasicCardBean
import com.drasavan.guide.data.bean.registe.RegisterBean
import com.drasavan.guide.data.bean.registe.RegisterItemBean
import com.drasavan.guide.data.UserLocal
import io.reactivex.functions.Consumer

/**
 * Suffix for the cached JSON of the whole bean; save, restore and clearData all prefix it with the
 * user id.
 */
private const val KEY_REGISTE_INFO = "key_registe_info"

/**
 * 注册管理VM
 * @property liveData MutableLiveData<RegisterBean>
 * @property registeBean RegisterBean
 * @constructor
 */
class RegisteManagementViewModel(application: Application):BaseViewModel(application) {

    /**
     * Only getRegisterInfo posts here; restore and the save overloads change registeBean without
     * notifying observers.
     */
    val liveData = MutableLiveData<RegisterBean>()
    /**
     * Replaced by the server response, by restore, and briefly by a stripped copy inside
     * submitAudit.
     */
    var registeBean = RegisterBean()
        private set

    /**
     * Removes the per-category "saved" flags that getViewStatusAndNotPassCount writes under
     * userId_className, plus the cached bean; called only after a submit succeeds.
     */
    private fun clearData(){
        CCSharedPre.getIns().removeKey(UserLocal.getUserId() + "_" + RegisterBasicBean::class.java.name)
        CCSharedPre.getIns().removeKey(UserLocal.getUserId() + "_" + RegisterBasicCardBean::class.java.name)
        CCSharedPre.getIns().removeKey(UserLocal.getUserId() + "_" + AbilityInfoBean::class.java.name)
        CCSharedPre.getIns().removeKey(UserLocal.getUserId() + "_" + RegisterCarInfo::class.java.name)
        CCSharedPre.getIns().removeKey(UserLocal.getUserId() + "_" + RegisterCarCardInfo::class.java.name)
        CCSharedPre.getIns().removeKey(UserLocal.getUserId() + "_" + KEY_REGISTE_INFO)
    }

    /**
     * A value that is empty or contains "-" counts as unfilled. For the four basicInfo items, a
     * rejected item (auditStatus -1) keeps its entry with a blanked value; any other status drops
     * the item.
     */
    private fun filterEmpty() {
        if (registeBean.basicInfo?.nickName?.filedOriginValue != null && valideNullPhone(registeBean.basicInfo?.nickName?.filedOriginValue)) {
            // Example: nickName "-" with auditStatus -1 becomes "" and stays; the same value with
            // auditStatus 0 sets nickName to null.
            if (registeBean.basicInfo?.nickName != null && registeBean.basicInfo?.nickName?.auditStatus == -1) {
                registeBean.basicInfo?.nickName?.filedOriginValue = ""
            } else {
                registeBean.basicInfo?.nickName = null
            }
        }
        if (registeBean.basicInfo?.mobileBackup?.filedOriginValue != null && valideNullPhone(registeBean.basicInfo?.mobileBackup?.filedOriginValue)) {
            if (registeBean.basicInfo?.mobileBackup != null && registeBean.basicInfo?.mobileBackup?.auditStatus == -1) {
                registeBean.basicInfo?.mobileBackup?.filedOriginValue = ""
            } else {
                registeBean.basicInfo?.mobileBackup = null
            }
        }
        if (registeBean.basicInfo?.contactsUrgent?.filedOriginValue != null && valideNullPhone(registeBean.basicInfo?.contactsUrgent?.filedOriginValue)) {
            if (registeBean.basicInfo?.contactsUrgent != null && registeBean.basicInfo?.contactsUrgent?.auditStatus == -1) {
                registeBean.basicInfo?.contactsUrgent?.filedOriginValue = ""
            } else {
                registeBean.basicInfo?.contactsUrgent = null
            }
        }
        if (registeBean.basicInfo?.mobileContactsUrgent?.filedOriginValue != null && valideNullPhone(registeBean.basicInfo?.mobileContactsUrgent?.filedOriginValue)) {
            if (registeBean.basicInfo?.mobileContactsUrgent != null && registeBean.basicInfo?.mobileContactsUrgent?.auditStatus == -1) {
                registeBean.basicInfo?.mobileContactsUrgent?.filedOriginValue = ""
            } else {
                registeBean.basicInfo?.mobileContactsUrgent = null
            }
        }
        // These three items are dropped whatever their audit status is.
        if (registeBean.basicCardInfo?.licenceOther?.filedOriginValue != null && valideNullPhone(registeBean.basicCardInfo?.licenceOther?.filedOriginValue)) {
            registeBean.basicCardInfo?.licenceOther = null
        }
        if (registeBean.carCardInfo?.yearInspectDate?.filedOriginValue != null && valideNullPhone(registeBean.carCardInfo?.yearInspectDate?.filedOriginValue)) {
            registeBean.carCardInfo?.yearInspectDate = null
        }
        if (registeBean.carCardInfo?.yearInspectionPic?.filedOriginValue != null && valideNullPhone(registeBean.carCardInfo?.yearInspectionPic?.filedOriginValue)) {
            registeBean.carCardInfo?.yearInspectionPic = null
        }
    }

    private fun filterPassedItem() {
        // Ability info is never part of a non-zero-status submission, even though the save
        // overload stores it locally.
        registeBean.abilityInfo = null
        // A category whose items are all approved (11), or that has no RegisterItemBean fields,
        // ends up with a count of 0 and is removed entirely.
        if (registeBean.basicInfo != null && filterSubmitItem(registeBean.basicInfo) <= 0) {
            registeBean.basicInfo = null
        }
        if (registeBean.basicCardInfo != null && filterSubmitItem(registeBean.basicCardInfo) <= 0) {
            registeBean.basicCardInfo = null
        }
        if (registeBean.carInfo != null && filterSubmitItem(registeBean.carInfo) <= 0) {
            registeBean.carInfo = null
        }
        if (registeBean.carCardInfo != null && filterSubmitItem(registeBean.carCardInfo) <= 0) {
            registeBean.carCardInfo = null
        }
    }

    /**
     * 过滤已审核通过（auditStatus==11）的item
     * @param registerCategory Any?
     * @return Int 剩余未审核通过的item个数
     */
    private fun filterSubmitItem(registerCategory: Any?): Int {
        if (registerCategory == null) {
            return 0
        }
        var count = 0
        try {
            // declaredFields covers only fields declared on the runtime class itself, not
            // inherited ones; fields of other types are skipped and not counted.
            val fields = registerCategory.javaClass.declaredFields
            for (field in fields) {
                field.isAccessible = true
                val filed = field[registerCategory]
                if (filed is RegisterItemBean) {
                    if (filed.auditStatus == 11) {
                        // Mutates the object passed in, so callers must hand it a copy if the
                        // approved items are still needed.
                        field[registerCategory] = null
                    } else {
                        ++count
                    }
                }
            }
        } catch (e: IllegalAccessException) {
            HLog.e(e.message)
        }
        return count
    }


    /**
     * 获取当前RegisterBean下的未通过的(auditStatus==-1）item 总数
     * @return Int
     */
    private fun getNotPassCount(registerCategory: Any?, savedValue : Boolean) : Int {
        if (registerCategory == null) {
            return 0
        }
        var count = 0
        try {
            val fields = registerCategory.javaClass.declaredFields
            for (field in fields) {
                field.isAccessible = true
                val filed = field[registerCategory]
                if (filed is RegisterItemBean) {
                    if (filed.auditStatus == -1) {
                        ++count
                    }
                    // Once the category has been saved before, old rejection reasons are wiped
                    // from the bean in place while counting.
                    if (savedValue && !TextUtils.isEmpty(filed.auditDesc)){
                        filed.auditDesc = ""
                    }
                }
            }
        } catch (e: IllegalAccessException) {
            HLog.e(e.message)
        }
        return count
    }

    private fun valideNullPhone(phone:String?):Boolean{
        // True for null, "" or any value containing "-", for example "2020-01"; it is applied to
        // dates and pictures as well, not only phone numbers.
        return phone.isNullOrEmpty() || phone.contains("-")

    }

    /**
     * 获取注册信息
     * @param providerId String?
     * @param loadingBehavior LoadingBehavior?
     */
    fun getRegisterInfo(providerId: String?, loadingBehavior: LoadingBehavior?) {
        // Only a success consumer is passed, so registeBean, the cache and liveData change only
        // when the request succeeds.
        NetManager.of(IInfoService::class.java)
                .getRegisteInfo(providerId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(Consumer{
                    registeBean = it
                    // The server copy overwrites any local draft in the cache before observers see
                    // it.
                    save()//注册信息获取成功之后，第一时间保存到本地
                    liveData.value = registeBean
                })
    }

    // 第一个值，控制水印的显示状态；第二个，返回审核未通过（auditStatus==-1）项的个数
    fun getViewStatusAndNotPassCount(auditStatus: Int, saveData: Boolean, categoryObj : Any?) : IntArray {
        // Trace: null category gives [0,0]; auditStatus 0 or saveData gives state 1; otherwise
        // rejected items give 3 if never saved, 1 if saved; else 2. Example: auditStatus 5,
        // saveData false, two rejected items, never saved gives [3,2].
        var state = 2
        val result = IntArray(2)
        if (categoryObj == null) {
            result[0] = 0
            result[1] = 0
        } else {
            val key = UserLocal.getUserId() + "_" + categoryObj.javaClass.name
            // The flag is read before this call may write it, so saveData here affects only later
            // calls.
            val bool = CCSharedPre.getIns().getBoolean(key)
            // 已保存过时清空各项的审核描述
            val notPassCount = getNotPassCount(categoryObj,bool)
            if (auditStatus == 0 || saveData) {
               state = 1
            }else if (notPassCount > 0) {
                state = if (!bool)  3 else 1
            }
            // Stays true until clearData runs after a successful submit.
            if (saveData) CCSharedPre.getIns().saveBoolean(key, true)
            result[0] = state
            result[1] = notPassCount
        }
        return result
    }

    /**
     * 恢复数据
     */
    fun restore() : Boolean{
        val json = CCSharedPre.getIns().getString(UserLocal.getUserId() + "_" + KEY_REGISTE_INFO)
        // When the cache is missing or unparsable, false is returned and registeBean is left as it
        // was.
        val bean = JsonUtils.fromJson<RegisterBean>(json, RegisterBean::class.java)
        if (bean != null){
            registeBean = bean
            return true
        }
        return false
    }


    /**
     * 保存注册信息的部分信息
     * @param registerBasicBean RegisterBasicBean
     */
    fun save(registerBasicBean: RegisterBasicBean?) {
        // A null argument is ignored, so a category cannot be cleared through these overloads;
        // each one rewrites the whole bean to the cache.
        if (null != registerBasicBean) {
            registeBean.basicInfo = registerBasicBean
            save()
        }
    }

    /**
     * 保存注册信息的部分信息
     * @param registeIdentityBean RegisterBasicCardBean
     */
    fun save(registeIdentityBean: RegisterBasicCardBean?) {
        if (null != registeIdentityBean) {
            registeBean.basicCardInfo = registeIdentityBean
            save()
        }
    }

    /**
     * 保存注册信息的部分信息
     * @param registeAbilityBean AbilityInfoBean
     */
    fun save(registeAbilityBean: AbilityInfoBean?) {
        if (null != registeAbilityBean) {
            registeBean.abilityInfo = registeAbilityBean
            save()
        }
    }

    /**
     * 保存注册信息的部分信息
     * @param registeCarInfoBean RegisterCarInfo
     */
    fun save(registeCarInfoBean: RegisterCarInfo?) {
        if (null != registeCarInfoBean) {
            registeBean.carInfo = registeCarInfoBean
            save()
        }
    }

    /**
     * 保存注册信息的部分信息
     * @param registeCarPhotoBean RegisterCarCardInfo
     */
    fun save(registeCarPhotoBean: RegisterCarCardInfo?) {
        if (null != registeCarPhotoBean) {
            registeBean.carCardInfo = registeCarPhotoBean
            save()
        }
    }
    /**
     * 提交审核
     * @param auditStatus Int
     * @param loadingBehavior LoadingBehavior?
     * @return MutableLiveData<Any>
     */
    fun submitAudit( auditStatus: Int, loadingBehavior: LoadingBehavior?): MutableLiveData<Any> {
        val result = MutableLiveData<Any>()
        // providerId and studioId are filled only when empty, while countryId and cityId are
        // always overwritten; these changes land on the in-memory bean and stay after the call.
        if (TextUtils.isEmpty(registeBean.providerId)) {
            registeBean.providerId = UserLocal.getUserId()
        }
        if (TextUtils.isEmpty(registeBean.studioId)) {
            registeBean.studioId = UserLocal.getStudioId()
        }
        registeBean.countryId = UserLocal.getCountryId()
        registeBean.cityId = registeBean.basicInfo?.cityId?.filedOriginValue
        val original = registeBean
        // A JSON round trip makes a separate copy for stripping; if parsing yields null, the
        // original is used and is then stripped in place.
        registeBean = JsonUtils.fromJson<RegisterBean>(JsonUtils.toJson(original), RegisterBean::class.java) ?: original
        // With auditStatus 0 nothing is removed for being approved, and ability info is kept.
        if (auditStatus != 0) {
            // Runs before filterEmpty, so filterEmpty only sees categories that are still present.
            // Both mutate a copy of registeBean in place; the original is put back before the
            // request is sent.
            filterPassedItem()
        }
        filterEmpty()
        val submitBean = registeBean
        // Put back before the request so screens keep the full data even if the submit fails.
        registeBean = original
        NetManager.of(IInfoService::class.java)
                .submit(submitBean)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(Consumer{
                    // On success the cache and saved flags are cleared, and the response is posted
                    // with postValue from the subscriber's thread.
                    clearData()
                    result.postValue(it)
                })
        // Returned at once; it stays empty until the request succeeds and gets no value on
        // failure.
        return result
    }

    /**
     * 保存注册信息
     */
    private fun save() {
        // Every save overload and getRegisterInfo end here, so the cache always holds the whole
        // bean rather than single categories.
        CCSharedPre.getIns().saveString(UserLocal.getUserId() + "_" + KEY_REGISTE_INFO, JsonUtils.toJson(registeBean))
    }
}
