/*
 * Holds login response fields as mutable properties on top of UserBean, with nullable strings and
 * zero or false defaults, and derives one manager flag from them.
 */
package com.drasavan.guide.data.bean

import com.cyverix.devkit.data.bean.UserBean

class LoginBean : UserBean() {
    var userToken: String? = null
    var studioId: String? = null
    var contactName: String? = null
    var contactMobile: String? = null
    var mobile: String? = null
    var areaCode: String? = null
    var roleType: Int = 0
    var register: Boolean = false
    var completeRegister: Boolean = false
    var studioName: String? = null
    var studioNo: String? = null
    var studioResideCity: String? = null
    var effectStatus: Int = 0
    var auditStatus: Int? = null
    var providerName: String? = null
    var providerNo: String? = null
    var roleIntention: List<String>? = null
    var mobileBindStatus: Int = 0
    var haveInvitation: Boolean = false
    var releaseBtnImageURL: String? = null
    var showReleaseBtn: Boolean = false
    var studioAvatar: String? = null
    var providerAvatar: String? = null // 头像

    /**
     * True only when providerId from UserBean is set and roleType is anything but 2; for example,
     * roleType 2 with a providerId set gives false.
     */
    val isManager get() = providerId != null && roleType != 2

}
