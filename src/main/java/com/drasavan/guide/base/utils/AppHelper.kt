/*
 * App-wide helpers built on the application context: reading the CHANNEL manifest meta-data, an
 * update flag, and opening a URL in an external browser.
 */
package com.drasavan.guide.base.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.drasavan.guide.base.core.ApplicationBase

object AppHelper {

    /**
     * Returns null when the CHANNEL key is missing from the manifest meta-data.
     */
    fun getAppChannel(): String? {
       return ApplicationBase.Companion.getAppContext().packageManager.getApplicationInfo(
            ApplicationBase.Companion.getAppContext().packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString("CHANNEL")
    }

    fun isNotAppUpdate(): Boolean {
       return false
    }

    /**
     * 使用系统的浏览器打开页面
     * */
    fun openUrlOfBrowser(url: String) {
        var intent = Intent()
        intent.action = "android.intent.action.VIEW"

        var uri: Uri? = null
        uri = Uri.parse(url)

        intent.data = uri
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        return ApplicationBase.Companion.getAppContext().startActivity(intent)
    }
}
