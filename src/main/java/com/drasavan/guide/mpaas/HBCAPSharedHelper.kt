/*
 * Wraps a key-value store named HBC_DATA, opened through SharedPreferencesManager on first use
 * with the app context. Each put is committed right away, reads give null for a missing key, and
 * getAll exposes the whole map.
 */
package com.drasavan.guide.mpaas

import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager
import com.cyverix.devkit.HApp

const val HBC_AP_SHAR_RES_FILE = "HBC_DATA"
object HBCAPSharedHelper {
    // 存取常用的数据
    private val mAPSharedPreferences by lazy {
        SharedPreferencesManager.getInstance(
            HApp.getAppContext(),
            HBC_AP_SHAR_RES_FILE
        )
    }

    fun insertKeyValue(key: String, value: String) {
        mAPSharedPreferences.putString(key, value)
        mAPSharedPreferences.commit()
    }

    fun getValue(key: String): String? {
        return mAPSharedPreferences.getString(key, null)
    }

    fun getAll(): Map<String?, *>? {
        return mAPSharedPreferences.all
    }
}
