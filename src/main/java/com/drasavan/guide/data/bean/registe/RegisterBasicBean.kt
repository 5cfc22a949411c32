/*
 * Serializable set of basic registration fields, each wrapped in a RegisterItemBean rather than
 * holding a raw value, and each null until assigned.
 */
package com.drasavan.guide.data.bean.registe

import java.io.Serializable

class RegisterBasicBean: Serializable {

    var birthday: RegisterItemBean? = null
    /**
     * RegisteBasicBean carries nowCity and startWorkDate where this class has cityId and
     * workBegin.
     */
    var cityId: RegisterItemBean? = null
    var education: RegisterItemBean? = null
    var gender: RegisterItemBean? = null
    var hometown: RegisterItemBean? = null
    var liveYear: RegisterItemBean? = null
    var photo: RegisterItemBean? = null
    var providerName: RegisterItemBean? = null
    var workBegin: RegisterItemBean? = null
    var weixin: RegisterItemBean? = null
    var mobileContactsUrgent: RegisterItemBean? = null
    var mobileBackup: RegisterItemBean? = null
    var contactsUrgent: RegisterItemBean? = null
    var nickName: RegisterItemBean? = null
}
