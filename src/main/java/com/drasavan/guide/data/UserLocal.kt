package com.drasavan.guide.data

import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.drasavan.guide.base.utils.CCSharedPre
import com.drasavan.guide.data.Constants.HBC_AK
import com.drasavan.guide.data.Constants.HBC_USER_INFO
import com.drasavan.guide.data.repository.IMRepository
import com.drasavan.guide.mpaas.HBCAPSharedHelper
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.response.LoginBean
import com.drasavan.guide.util.GsonUtil
import com.mpaas.mas.adapter.api.MPLogger

object UserLocal {

    private const val KEY_USER_INFO = "key_user_info"

    private const val KEY_HAS_NEW_VERSION = "key_has_new_version"

    private const val KEY_MINI_LIST = "key_mini_list"

    private const val KEY_COUNTRY_CITY = "key_country_city"

    private const val KEY_AGREEMENT = "agreement"

    /**
     * 用户信息
     */
    var user: LoginBean? = null
        @JvmName("user") get() {
            if (field == null) {
                GsonUtil.getInstance()
                    .fromJson(CCSharedPre.getString(KEY_USER_INFO), LoginBean::class.java).also {
                        field = it
                    }
            }
            return field
        }
        @JvmName("user") set(userInfoJson) {
            field = userInfoJson
            val userJson = GsonUtil.getInstance().toJson(userInfoJson)
            CCSharedPre.saveString(KEY_USER_INFO, userJson)
            HBCAPSharedHelper.insertKeyValue(HBC_USER_INFO, userJson)
            MPLogger.reportUserLogin(userInfoJson?.userId)
            if(null==userInfoJson){
                //登出
                IMRepository().logout()
            }
        }

    /**
     * 小程序列表
     */
    var miniList: ArrayList<String>? = null
        get() {
            if (null == field) {
                GsonUtil.getInstance().fromJson<ArrayList<String>>(
                    CCSharedPre.getString(
                        KEY_MINI_LIST
                    ),
                    object : TypeToken<ArrayList<String?>?>() {}.type
                ).also {
                    field = it
                }
            }
            return field
        }
        set(list) {
            val listJson = GsonUtil.getInstance().toJson(list)
            CCSharedPre.saveString(KEY_MINI_LIST, listJson)
            field = list
        }

    /**
     * 城市列表
     */
    var countryData: CountryBean? = null
        @JvmName("countryData") get() {
            if (null == field) {
                GsonUtil.getInstance().fromJson<CountryBean>(
                    CCSharedPre.getString(
                        KEY_COUNTRY_CITY
                    ),
                    object : TypeToken<CountryBean>() {}.type
                ).also {
                    field = it
                }
            }
            return field
        }
        set(value) {
            val listJson = GsonUtil.getInstance().toJson(value)
            CCSharedPre.saveString(KEY_COUNTRY_CITY, listJson)
            field = value
        }

    /**
     * 登录协议
     */
    var agreement: ConfigureBean? = null
        @JvmName("agreement") get() {
            if (null == field) {
                GsonUtil.getInstance().fromJson<ConfigureBean>(
                    CCSharedPre.getString(
                        KEY_AGREEMENT
                    ),
                    object : TypeToken<ConfigureBean>() {}.type
                ).also {
                    field = it
                }
            }
            return field
        }
        @JvmName("agreement") set(value) {
            CCSharedPre.saveString(KEY_AGREEMENT, GsonUtil.getInstance().toJson(value))
            field = value
        }

    /**
     * 用户令牌
     */
    var accessKey: String? = null
        @JvmName("accessKey") get() {
            if (TextUtils.isEmpty(field)) {
                HBCAPSharedHelper.getValue(HBC_AK).also { field = it }
            }
            return field
        }
        set(accessKey) {
            HBCAPSharedHelper.insertKeyValue(
                HBC_AK,
                accessKey ?: ""
            )
            field = accessKey
            val bean: LoginBean? = if (null == user) LoginBean() else user
            bean?.ak = accessKey
            user = bean
        }

    // Getter-form access (UserLocal.getUser() ...) as the sign-in code calls it
    @JvmStatic fun getUser() = user
    @JvmStatic fun setUser(bean: LoginBean?) { user = bean }
    @JvmStatic fun getCountryData() = countryData
    @JvmStatic fun getAgreement() = agreement
    @JvmStatic fun setAgreement(bean: ConfigureBean?) { agreement = bean }
    @JvmStatic fun getAccessKey() = accessKey

    /**
     * 是否有新版本。需要升级
     */
    var hasNewVersion: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = CCSharedPre.getString(KEY_HAS_NEW_VERSION)
            }
            return field
        }
        set(value) {
            if (TextUtils.isEmpty(value)) {
                CCSharedPre.removeKey(KEY_HAS_NEW_VERSION)
                field = null
            } else {
                CCSharedPre.saveString(KEY_HAS_NEW_VERSION, value)
                field = value
            }
        }

}
