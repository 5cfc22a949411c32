/*
 * The view model keeps a registration form's language abilities in one AbilityInfoBean inside
 * identityLiveData. Mandarin, the local language and the other languages are each a
 * RegisterItemBean whose filedOriginValue holds a JSON array of AbilityBean. Each edit parses that
 * JSON, changes the beans, serializes them again through the build helpers, and posts the same
 * AbilityInfoBean so observers refresh. buildAbilityList flattens the three groups into
 * abilityList for selectCode. checkIntroducingData checks that every language has both levels
 * chosen and caps the total at five.
 */
package com.drasavan.guide.business.registe.info.ability

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.drasavan.guide.business.registe.info.RegisteInfoViewModel
import com.garravex.mobile.action.JsonUtils
import com.drasavan.guide.core.net.NetManager
import com.drasavan.guide.core.net.Transformer
import com.drasavan.guide.core.utils.ToastUtils
import com.drasavan.guide.data.api.IBaseService
import com.drasavan.guide.data.bean.LanguageBean
import com.drasavan.guide.data.bean.registe.AbilityBean
import com.drasavan.guide.data.bean.registe.AbilityInfoBean
import com.drasavan.guide.data.bean.registe.AbilityRes
import com.drasavan.guide.data.bean.registe.RegisterItemBean

const val ORIGIN_LANGUAGE_CODE = "2052" //语言列表中，中文的唯一表示

class AbilityViewModel : RegisteInfoViewModel() {

    /**
     * The default value is built lazily on first access. cityId must therefore be set before
     * anything reads identityLiveData; otherwise getDefaultData sees an empty cityId and never
     * requests the local language.
     */
    val identityLiveData: MutableLiveData<AbilityInfoBean> by lazy {
        MutableLiveData<AbilityInfoBean>().apply {
            value = getDefaultData()
        }
    }

    /**
     * This is set by the city lookup or by buildAbilityList from the stored local language, and it
     * stays empty when neither has run.
     */
    var localLanguageCode = ""

    var cityId = ""

    /**
     * Only buildAbilityList replaces this list, so selectCode reflects the state as of the last
     * buildAbilityList call.
     */
    private var abilityList = ArrayList<AbilityBean>()

    /**
     * A null languageCode is added as the string "null" by toString.
     */
    val selectCode: ArrayList<String>
        get() {
            val selectLanguage = arrayListOf<String>()
            for (bean in abilityList) {
                selectLanguage.add(bean.languageCode.toString())
            }
            return selectLanguage
        }

    /**
     * Mandarin starts with require 1 and both levels at -1 (unselected). The city request is
     * asynchronous, so the returned bean has no localLanguage yet; the callback fills it in later.
     */
    private fun getDefaultData(): AbilityInfoBean {
        val bean = AbilityInfoBean()
        bean.chinese = buildChinese(buildCommonAbility("2052", "普通话", -1, -1, 1))
        if (!TextUtils.isEmpty(cityId)) {
            getLocalLanguage(cityId)
        }
        return bean
    }

    /**
     * A city whose language code is "2052" adds nothing, so Mandarin is not listed twice. For any
     * other code, the local language is stored with require 1, and its name wraps cnName. It is
     * pushed with postValue because the same object is mutated in place.
     */
    private fun getLocalLanguage(cityId: String) {
        NetManager.of(IBaseService::class.java).getLanguageFromCity(cityId).compose(Transformer.setDefault()).subscribe {
            if (it.langCode != "2052") {
                localLanguageCode = it.langCode
                identityLiveData.value?.localLanguage = buildLocalLanguage(
                        buildCommonAbility(it.langCode, "当地通用语言(" + it.cnName + ")", -1, -1, 1))
                identityLiveData.postValue(identityLiveData.value)
            }
        }
    }

    /**
     * The whole list is serialized under the otherLanguage key, so removing the last entry stores
     * an empty JSON array.
     */
    private fun buildOtherLanguage(otherLanguageList: ArrayList<AbilityBean>): RegisterItemBean {
        val bean = RegisterItemBean()
        bean.filedKey = "otherLanguage"
        bean.filedOriginValue = JsonUtils.toJson(otherLanguageList)
        return bean
    }

    /**
     * The bean is wrapped in a one-element list because readers parse a list and take element 0.
     */
    private fun buildLocalLanguage(abilityBean: AbilityBean): RegisterItemBean {
        val bean = RegisterItemBean()
        val list = ArrayList<AbilityBean>()
        list.add(abilityBean)

        bean.filedKey = "localLanguage"
        bean.filedOriginValue = JsonUtils.toJson(list)
        return bean
    }

    /**
     * Communication (type 1) is always added before reading (type 2). check and
     * changeItemCommunication depend on index 0 being communication and index 1 being reading. A
     * value of -1 means not yet chosen.
     */
    private fun buildCommonAbility(lCode: String, lName: String,
                                   lanRsp1: Int, lanRsp2: Int, require: Int): AbilityBean {
        val bean = AbilityBean()
        bean.languageName = lName
        bean.languageCode = lCode
        bean.languageRsps.add(AbilityRes(1, "交流", lanRsp1))
        bean.languageRsps.add(AbilityRes(2, "阅读", lanRsp2))
        bean.require = require
        return bean
    }

    private fun buildChinese(abilityBean: AbilityBean): RegisterItemBean {
        val bean = RegisterItemBean()
        val list = ArrayList<AbilityBean>()
        list.add(abilityBean)

        bean.filedKey = "chinese"
        bean.filedOriginValue = JsonUtils.toJson(list)
        return bean
    }

    /**
     * Besides null and empty text, the literal text "null" also counts as no data.
     */
    private fun valideTrans(str: String?): Boolean {
        return str != null && !TextUtils.isEmpty(str) && str != "null"
    }

    fun getAbilityBeanStr(abilityBean: AbilityBean): String {
        return JsonUtils.toJson(abilityBean)
    }

    /**
     * Only the first element is returned, so an empty array throws.
     */
    fun getAbilityBeanByJson(str: String): AbilityBean {
        val list = JsonUtils.fromJson<List<AbilityBean>>(str,
                object : TypeToken<List<AbilityBean>>() {}.type)
        return list[0]
    }

    private fun getAbilityBeenByJson(str: String): ArrayList<AbilityBean> {
        return JsonUtils.fromJson<ArrayList<AbilityBean>>(str,
                object : TypeToken<ArrayList<AbilityBean>>() {}.type)
    }

    /**
     * Every other-language entry whose code matches is dropped, and the Mandarin and local entries
     * are untouched. If otherLanguage has no valid data, an empty list is written.
     */
    fun removeLanguage(bean: AbilityBean?) {
        if (bean == null) {
            return
        }

        val tempList = arrayListOf<AbilityBean>()
        if (valideTrans(identityLiveData.value?.otherLanguage?.filedOriginValue)) {
            val abilityList = getAbilityBeenByJson(identityLiveData.value?.otherLanguage?.filedOriginValue!!)

            for (temp in abilityList) {
                if (!temp.languageCode.equals(bean.languageCode)) {
                    tempList.add(temp)
                }
            }
        }
        identityLiveData.value?.otherLanguage = buildOtherLanguage(tempList)
        identityLiveData.postValue(identityLiveData.value)
    }

    /**
     * New entries get require 0 and unselected levels and are appended after the existing ones. A
     * code already present is added again.
     */
    fun addLanguage(selectedLanguage: ArrayList<LanguageBean>) {
        // check 已有的数据
        val tempList = arrayListOf<AbilityBean>()
        if (valideTrans(identityLiveData.value?.otherLanguage?.filedOriginValue)) {
            // 如果有数据就先转化成 List
            tempList.addAll(getAbilityBeenByJson(identityLiveData.value?.otherLanguage?.filedOriginValue!!))
        }
        for (bean in selectedLanguage) {
            tempList.add(buildCommonAbility(bean.langCode, bean.cnName, -1, -1, 0))
        }
        identityLiveData.value?.otherLanguage = buildOtherLanguage(tempList)
        identityLiveData.postValue(identityLiveData.value)
    }

    /**
     * The selected level is stored as 3 - index: index 0 gives 3 and index 2 gives 1. type 1
     * changes communication, and any other type changes reading. Mandarin is searched first, then
     * the local language, then the other languages. The first matching code is updated and posted.
     * If nothing matches, nothing is posted.
     */
    fun changeItemCommunication(thisBean: AbilityBean, index: Int, type: Int) {
        // 查询是普通话
        if (valideTrans(identityLiveData.value?.chinese?.filedOriginValue)) {
            val abilityBean = getAbilityBeanByJson(identityLiveData.value?.chinese?.filedOriginValue.toString())
            checkLanguaageRsps(abilityBean)
            if (thisBean.languageCode.equals(abilityBean.languageCode)) {
                if (type == 1) {
                    abilityBean.languageRsps[0].languageValue = 3 - index
                } else {
                    abilityBean.languageRsps[1].languageValue = 3 - index
                }
                identityLiveData.value?.chinese = buildChinese(abilityBean)
                identityLiveData.postValue(identityLiveData.value)
                return
            }
        }

        // check 是否是本地语言
        if (valideTrans(identityLiveData.value?.localLanguage?.filedOriginValue)) {
            val abilityBean = getAbilityBeanByJson(identityLiveData.value?.localLanguage?.filedOriginValue.toString())
            checkLanguaageRsps(abilityBean)
            if (thisBean.languageCode.equals(abilityBean.languageCode)) {
                if (type == 1) {
                    abilityBean.languageRsps[0].languageValue = 3 - index
                } else {
                    abilityBean.languageRsps[1].languageValue = 3 - index
                }
                identityLiveData.value?.localLanguage = buildLocalLanguage(abilityBean)
                identityLiveData.postValue(identityLiveData.value)
                return
            }
        }

        // check 其他语言
        if (valideTrans(identityLiveData.value?.otherLanguage?.filedOriginValue)) {
            // This local list hides the abilityList field, which is left unchanged here.
            var abilityList = getAbilityBeenByJson(identityLiveData.value?.otherLanguage?.filedOriginValue!!)
            for (bean in abilityList) {
                checkLanguaageRsps(bean)
                if (thisBean.languageCode.equals(bean.languageCode)) {
                    if (type == 1) {
                        bean.languageRsps[0].languageValue = 3 - index
                    } else {
                        bean.languageRsps[1].languageValue = 3 - index
                    }
                    identityLiveData.value?.otherLanguage = buildOtherLanguage(abilityList)
                    identityLiveData.postValue(identityLiveData.value)
                    return
                }
            }
        }
    }

    /**
     * Mandarin and the local language are forced to require 1, while other languages keep their
     * stored require. The result is also kept in the abilityList field.
     */
    fun buildAbilityList(): ArrayList<AbilityBean> {
        abilityList = arrayListOf()
        // check 是否是普通话
        if (valideTrans(identityLiveData.value?.chinese?.filedOriginValue)) {
            val abilityBean = getAbilityBeanByJson(identityLiveData.value?.chinese?.filedOriginValue!!)
            abilityBean.require = 1
            abilityList.add(abilityBean)
        }

        // check 是否是本地语言
        if (valideTrans(identityLiveData.value?.localLanguage?.filedOriginValue)) {
            val abilityBean = getAbilityBeanByJson(identityLiveData.value?.localLanguage?.filedOriginValue!!)
            abilityBean.require = 1
            // A null code is stored as an empty string.
            localLanguageCode = abilityBean.languageCode ?: ""
            abilityList.add(abilityBean)
        }

        // check 是否是其他语言
        if (valideTrans(identityLiveData.value?.otherLanguage?.filedOriginValue)) {
            identityLiveData.value?.otherLanguage?.filedOriginValue?.let {
                abilityList.addAll(getAbilityBeenByJson(it))
            }
        }
        return abilityList
    }

    fun setAbilityBean(bean: AbilityInfoBean?) {
        if (bean == null) {
            return
        }
        // This replaces the whole value with setValue, so under LiveData's rules it must run on
        // the main thread. Unlike postValue, it is visible immediately.
        identityLiveData.value = bean
    }

    /**
     * 检查能力列表
     * @param isShowToast 是否显示 ToastUtils
     */
    fun checkIntroducingData(isShowToast: Boolean): Boolean {
        // 检查普通话
        if (identityLiveData.value?.chinese == null) {
            // A missing Mandarin item fails at once. A Mandarin item with invalid JSON text skips
            // only its level check below.
            if (isShowToast) ToastUtils.showToast("未选择任何语言")
            return false
        }

        // This records whether a local language exists, which decides how many other languages are
        // allowed.
        var localLanguageBean: AbilityBean? = null

        if (valideTrans(identityLiveData.value?.chinese?.filedOriginValue)) {
            val tempBean = getAbilityBeanByJson(identityLiveData.value?.chinese?.filedOriginValue!!)
            if (!check(isShowToast, tempBean)) return false
        }

        // 本地语言
        if (valideTrans(identityLiveData.value?.localLanguage?.filedOriginValue)) {
            localLanguageBean = getAbilityBeanByJson(identityLiveData.value?.localLanguage?.filedOriginValue!!)
            if (!check(isShowToast, localLanguageBean)) return false
        }

        // 其他语言
        if (valideTrans(identityLiveData.value?.otherLanguage?.filedOriginValue)) {
            // 校验其他语言是否满足前提
            val otherLanguageList = getAbilityBeenByJson(identityLiveData.value?.otherLanguage?.filedOriginValue!!)

            // With Mandarin and a local language, at most 3 others keep the total at five. Without
            // a local language, 4 others are allowed. For example, a local language plus 4 others
            // makes 6 and fails.
            if (localLanguageBean != null && otherLanguageList.size > 3) {
                if (isShowToast) ToastUtils.showToast("最多选择5种语言")
                return false
            } else if (localLanguageBean == null && otherLanguageList.size > 4) {
                if (isShowToast) ToastUtils.showToast("最多选择5种语言")
                return false
            }

            // Checking stops at the first language missing a level, so at most one toast is shown.
            for (temp in otherLanguageList) {
                if (!check(isShowToast, temp)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 检查 AbilityBean
     * @param isShowToast 是否显示 Toast
     */
    private fun check(isShowToast: Boolean, bean: AbilityBean): Boolean {
        // Normalizing first guarantees that indexes 0 and 1 exist before they are read. The toast
        // names the language and the ability type taken from the entry itself.
        checkLanguaageRsps(bean)
        // 检查交流能力是否为空
        if (bean.languageRsps[0].languageValue == -1) {
            if (isShowToast) ToastUtils.showToast(String.format("请选择%1\$s%2\$s", bean.languageName, bean.languageRsps[0].languageAbilityTypeName + "能力"))
            return false
        }

        // 检查阅读能力是否为空
        if (bean.languageRsps[1].languageValue == -1) {
            if (isShowToast) ToastUtils.showToast(String.format("请选择%1\$s%2\$s", bean.languageName, bean.languageRsps[1].languageAbilityTypeName + "能力"))
            return false
        }
        return true
    }

    // 能力项数量不对时重置为未选择的交流、阅读两项
    private fun checkLanguaageRsps(bean: AbilityBean) {
        // Any count other than two throws away the stored levels and resets both to -1, so check
        // will then report this language as unselected.
        if (bean.languageRsps.size != 2) {
            bean.languageRsps.clear()
            bean.languageRsps.add(AbilityRes(1, "交流", -1))
            bean.languageRsps.add(AbilityRes(2, "阅读", -1))
        }
    }
}
