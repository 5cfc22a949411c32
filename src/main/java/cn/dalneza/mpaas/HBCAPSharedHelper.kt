/*
 * Keeps string values in one key-value store named HBC_DATA; each insert commits at once, reads
 * give null for absent keys, and getAll returns every entry.
 */
package cn.dalneza.mpaas

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager
import com.cyverix.devkit.HApp

object HBCAPSharedHelper {
    /**
     * The store is opened on first access, so HApp.appContext must be set before any method here
     * is called.
     */
    private val mAPSharedPreferences: APSharedPreferences by lazy {
        SharedPreferencesManager.getInstance(
            HApp.appContext,
            "HBC_DATA"
        )
    }

    fun insertKeyValue(key: String, value: String) {
        mAPSharedPreferences.putString(key, value)
        mAPSharedPreferences.commit()
    }

    fun getValue(key: String): String? {
        return mAPSharedPreferences.getString(key, null)
    }

    fun getAll(): MutableMap<String, *> {
        return mAPSharedPreferences.all
    }
}
