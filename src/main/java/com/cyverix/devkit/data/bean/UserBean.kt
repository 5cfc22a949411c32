package com.cyverix.devkit.data.bean

import java.io.Serializable

/**
 * The signed-in account as the kit knows it: tokens, ids and the IM account. LoginBean adds the
 * app's own fields.
 */
open class UserBean : Serializable {
    var ut: String? = null // user token, sent as header "ut"

    // The setter takes another JVM name so that setAk() below can stand beside it.
    @set:JvmName("updateAk")
    var ak: String? = null // access key, sent as header "ak"

    var userId: String? = null
    var providerId: String? = null
    var imId: String? = null
    var imToken: String? = null
    var imName: String? = null
    var imAvatar: String? = null
    var accountType: Int? = null // IM account type

    fun setAk(ak: String?) {
        this.ak = ak
    }
}
