/*
 * Call details in which a user record arrives as JSON in callImUserInfo; getCalledInfo parses it
 * into a UserBean with Gson on each call.
 */
package com.drasavan.guide.data.bean

import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.data.bean.UserBean

data class CalledUserInfoBean(
    val groupId: String?,
    val callStatus: String?,
    val callImUserInfo: String?,
    val callType: Int = 2,
) {

    fun getCalledInfo(): UserBean? {
        return GsonUtil.getInstance().fromJson(callImUserInfo, UserBean::class.java)
    }

}
