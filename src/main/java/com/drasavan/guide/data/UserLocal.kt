/*
 * Process-wide store for the signed-in user and related values, each held in a field and backed by
 * CCSharedPre, with the user and the access key also written to HBCAPSharedHelper. Getters fill an
 * empty field from storage on first read, and setters write storage and the field together. Most
 * user-level getters and setters go through the user property, so every change is serialized,
 * saved and reported to MPLogger again, and a null user triggers an IM logout. Phone, area code
 * and country values live under separate keys beside the user.
 */
package com.drasavan.guide.data

import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.drasavan.guide.base.utils.CCSharedPre
import com.drasavan.guide.data.Constants.HBC_AK
import com.drasavan.guide.data.Constants.HBC_USER_INFO
import com.drasavan.guide.data.bean.NimAccountInfo
import com.drasavan.guide.data.bean.UserBean
import com.drasavan.guide.data.repository.IMRepository
import com.drasavan.guide.mpaas.HBCAPSharedHelper
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.response.LoginBean
import com.drasavan.guide.util.GsonUtil
import com.mpaas.mas.adapter.api.MPLogger

object UserLocal {

    /**
     * These are private storage keys, and renaming one loses track of the values already saved
     * under the old name.
     */
    private const val KEY_USER_INFO = "key_user_info"

    private const val KEY_HAS_NEW_VERSION = "key_has_new_version"

    private const val KEY_MINI_LIST = "key_mini_list"

    private const val KEY_COUNTRY_CITY = "key_country_city"

    private const val KEY_AGREEMENT = "agreement"

    private const val KEY_USER_BEAN = "key_user_bean"
    private const val KEY_PHONE = "key_phone"
    private const val KEY_AREA_CODE = "key_area_code"
    private const val KEY_COUNTRY_NAME = "key_country_name"
    private const val KEY_COUNTRY_ID = "key_country_id"

    /**
     * 用户信息
     */
    var user: LoginBean? = null
        @JvmName("user") get() {
            // If parsing gives null, the field stays null, so the next read tries storage again.
            if (field == null) {
                GsonUtil.getInstance()
                    .fromJson(CCSharedPre.getString(KEY_USER_INFO), LoginBean::class.java).also {
                        field = it
                    }
            }
            return field
        }
        /**
         * Order matters here. The field is set first, then the JSON goes to both stores and the
         * login report gets the user id (null on sign-out), and only a null bean calls
         * IMRepository().logout().
         */
        @JvmName("user") set(loginBean) {
            field = loginBean
            val userJson = GsonUtil.getInstance().toJson(loginBean)
            CCSharedPre.saveString(KEY_USER_INFO, userJson)
            HBCAPSharedHelper.insertKeyValue(HBC_USER_INFO, userJson)
            MPLogger.reportUserLogin(loginBean?.userId)
            if(null==loginBean){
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
            // Storage is written before the field, and countryData and agreement use the same
            // lazy-read and save pattern.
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
            val countryJson = GsonUtil.getInstance().toJson(value)
            CCSharedPre.saveString(KEY_COUNTRY_CITY, countryJson)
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
            // TextUtils.isEmpty treats null and empty alike, so an empty stored key is fetched
            // again on every read.
            if (TextUtils.isEmpty(field)) {
                HBCAPSharedHelper.getValue(HBC_AK).also { field = it }
            }
            return field
        }
        @JvmStatic set(accessKey) {
            // A null key is stored as an empty string.
            HBCAPSharedHelper.insertKeyValue(
                HBC_AK,
                accessKey ?: ""
            )
            field = accessKey
            // The key is then copied onto the user, with a blank LoginBean created when there is
            // none, and assigning user runs its setter. So setting even a null key leaves a
            // non-null user and does not sign out.
            val bean: LoginBean? = if (null == user) LoginBean() else user
            bean?.ak = accessKey
            user = bean
        }

    // Getter-form access (UserLocal.getUser() ...) as the sign-in code calls it
    @JvmStatic fun getUser() = user
    /**
     * These JvmStatic wrappers give Java callers static access to the same properties.
     */
    @JvmStatic fun setUser(bean: LoginBean?) { user = bean }
    @JvmStatic fun getCountryData() = countryData
    @JvmStatic fun getAgreement() = agreement
    @JvmStatic fun setAgreement(bean: ConfigureBean?) { agreement = bean }
    @JvmStatic fun getAccessKey() = accessKey

    // The older Java version's static members, over the signed-in user and a few values kept beside it
    private fun edit(change: LoginBean.() -> Unit) { user = (user ?: LoginBean()).apply(change) }
    /**
     * Being logged in means the user's ut token is non-empty, so having no user counts as logged
     * out.
     */
    @JvmStatic fun isLogin() = !getUserToken().isNullOrEmpty()
    @JvmStatic fun getUserId() = user?.userId
    @JvmStatic fun getUserToken() = user?.ut
    /**
     * Every setter built on edit starts from the current user or a blank LoginBean, changes fields
     * and assigns the bean back, so each call saves and reports the whole user. Here both ut and
     * userToken get the token.
     */
    @JvmStatic fun setUserToken(token: String?) = edit { ut = token; userToken = token }
    @JvmStatic fun getStudioId() = user?.studioId
    @JvmStatic fun getStudioNo() = user?.studioNo
    @JvmStatic fun getStudioname() = user?.studioName
    @JvmStatic fun setStudioname(name: String?) = edit { studioName = name }
    @JvmStatic fun getNickname() = user?.providerName
    /**
     * The number getters return 0 when there is no user or the field is null.
     */
    @JvmStatic fun getRole() = user?.roleType ?: 0
    @JvmStatic fun setRole(role: Int) = edit { roleType = role }
    @JvmStatic fun getEffectStatus() = user?.effectStatus ?: 0
    @JvmStatic fun setEffectStatus(status: Int) = edit { effectStatus = status }
    @JvmStatic fun getAuditStatus() = user?.auditStatus ?: 0
    @JvmStatic fun setAuditStatus(status: Int) = edit { auditStatus = status }
    @JvmStatic fun isShowReleaseBtn() = user?.showReleaseBtn == true
    /**
     * The user's mobile takes priority, and the separately saved phone is read only when mobile is
     * null. setPhone writes only that separate key and does not change what the user holds. The
     * area code works the same way.
     */
    @JvmStatic fun getPhone() = user?.mobile ?: CCSharedPre.getString(KEY_PHONE)
    @JvmStatic fun setPhone(phone: String?) = CCSharedPre.saveString(KEY_PHONE, phone)
    @JvmStatic fun getAreaCode() = user?.areaCode ?: CCSharedPre.getString(KEY_AREA_CODE)
    @JvmStatic fun setAreaCode(code: String?) = CCSharedPre.saveString(KEY_AREA_CODE, code)
    @JvmStatic fun getCountryName() = CCSharedPre.getString(KEY_COUNTRY_NAME)
    @JvmStatic fun setCountryName(name: String?) = CCSharedPre.saveString(KEY_COUNTRY_NAME, name)
    @JvmStatic fun getCountryId() = CCSharedPre.getString(KEY_COUNTRY_ID)
    @JvmStatic fun setCountryId(id: String?) = CCSharedPre.saveString(KEY_COUNTRY_ID, id)
    /**
     * This returns null when the user has no imId, and even with an imId the token may still be
     * null.
     */
    @JvmStatic fun getUserImInfo() = user?.imId?.let { NimAccountInfo(it, user?.imToken) }
    @JvmStatic fun setUserImInfo(imId: String?, imToken: String?) = edit { this.imId = imId; this.imToken = imToken }
    /**
     * The key is per user: user id 42 gives service_unread_msg_count_42, and with no user the
     * suffix is the text null.
     */
    @JvmStatic fun getServiceUnReadMsgCountKey() = "service_unread_msg_count_" + getUserId()

    /** The older version's account bean: kept as it came, its fields copied onto the user; null signs out. */
    @JvmStatic fun getUserBean(): UserBean? = GsonUtil.getInstance().fromJson(CCSharedPre.getString(KEY_USER_BEAN), UserBean::class.java)
    /**
     * The raw bean is saved first, and a null bean then clears the user and so signs out of IM.
     * Otherwise its fields are copied onto the current user, so values such as an ak set earlier
     * are kept. Both userId and providerId take providerId, and imId and imToken come from
     * neUserId and neToken.
     */
    @JvmStatic fun setUserBean(bean: UserBean?) {
        CCSharedPre.saveString(KEY_USER_BEAN, GsonUtil.getInstance().toJson(bean))
        if (bean == null) { user = null; return }
        edit {
            userId = bean.providerId; providerId = bean.providerId; ut = bean.userToken; userToken = bean.userToken
            providerName = bean.providerName; providerAvatar = bean.providerAvatar; providerNo = bean.providerNo
            studioId = bean.studioId; studioNo = bean.studioNo; studioName = bean.studioName; studioResideCity = bean.studioResideCity
            roleType = bean.roleType; auditStatus = bean.auditStatus; effectStatus = bean.effectStatus; haveInvitation = bean.isHaveInvitation
            showReleaseBtn = bean.showReleaseBtn; releaseBtnImageURL = bean.releaseBtnImageURL; imId = bean.neUserId; imToken = bean.neToken
        }
    }

    /**
     * 是否有新版本。需要升级
     */
    var hasNewVersion: String? = null
        get() {
            // An empty cached value is read from storage again on each access.
            if (TextUtils.isEmpty(field)) {
                field = CCSharedPre.getString(KEY_HAS_NEW_VERSION)
            }
            return field
        }
        set(value) {
            // A null or empty value removes the key instead of saving it and leaves the field
            // null.
            if (TextUtils.isEmpty(value)) {
                CCSharedPre.removeKey(KEY_HAS_NEW_VERSION)
                field = null
            } else {
                CCSharedPre.saveString(KEY_HAS_NEW_VERSION, value)
                field = value
            }
        }

}
