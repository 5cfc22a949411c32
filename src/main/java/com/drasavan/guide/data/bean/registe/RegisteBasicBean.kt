package com.drasavan.guide.data.bean.registe

import java.io.Serializable

/**
 * {
 * "birthday": "string"
 * "education": "string"
 * "gender": 0
 * "hometown": "string"
 * "liveYear": "string"
 * "photo": "string"
 * "providerName": "string"
 * "startWorkDate": "string"
 * "weixin": "string"
 * "mobileContactsUrgent":"string" //紧急联系人手机号
 * "mobileBackup":"string" //备用手机号
 * "contactsUrgent":"string" //紧急联系人
 * "nowCity":"string" // 现居住地
 * }
 */

class RegisteBasicBean : Serializable {
    /**
     * Dates and years are kept as plain strings; their format is not checked here.
     */
    var birthday: String? = null
    var education: String? = null
    /**
     * gender defaults to 0, so an unset value reads the same as 0.
     */
    var gender: Int = 0
    var hometown: String? = null
    var liveYear: String? = null
    var photo: String? = null
    var providerName: String? = null
    var startWorkDate: String? = null
    var weixin: String? = null
    var mobileContactsUrgent: String? = null
    var mobileBackup: String? = null
    var contactsUrgent: String? = null
    var nowCity: String? = null
    var nickName: String? = null
}
