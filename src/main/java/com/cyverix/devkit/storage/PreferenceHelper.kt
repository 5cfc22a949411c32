/*
 * Typed access to one preference file, PREFERENCE_DEFAULT, built on SharedPreferenceUtils.
 * Booleans are stored as booleans and every other value as its toString() text. setPreference and
 * getPreference pass that text through RSA.encrypt and RSA.decrypt with STORAGE_SM4_KEY, while the
 * LowSafety pair stores the text as is. Reads parse the text back to the type of the given
 * default, and the default is returned whenever a read fails.
 */
package com.cyverix.devkit.storage

import android.text.TextUtils
import com.cyverix.devkit.sec.RSA

public object PreferenceHelper {

    const val PREFERENCE_DEFAULT = "h-base-data"
    const val STORAGE_SM4_KEY = "YOUR_STORAGE_KEY"

    /** 存储 */
    public fun <T> setPreference(k: String?, v: T) {
        if (v is Boolean) {
            SharedPreferenceUtils.setPreference(PREFERENCE_DEFAULT, k, v)
        } else {
            SharedPreferenceUtils.setPreference(
                PREFERENCE_DEFAULT, k,
                RSA.encrypt(v.toString(), STORAGE_SM4_KEY)
            )
        }
    }

    public fun <T> setPreferenceLowSafety(k: String?, v: T) {
        if (v is Boolean) {
            SharedPreferenceUtils.setPreference(PREFERENCE_DEFAULT, k, v)
        } else {
            SharedPreferenceUtils.setPreference(
                PREFERENCE_DEFAULT, k,
                v
            )
        }
    }

    /** 获取 */
    public fun <T> getPreference(k: String?, defaultValue: T): T? {
        return try {
            if (defaultValue is Boolean) {
                SharedPreferenceUtils.getPreference(PREFERENCE_DEFAULT, k, defaultValue)
            } else {
                val preference = SharedPreferenceUtils.getPreference(PREFERENCE_DEFAULT, k, "")
                // A missing key, a missing file and empty text all return the default before any
                // decrypt. Any exception thrown here or in getValue, such as bad text for a
                // number, is caught below and also ends in the default.
                if (TextUtils.isEmpty(preference)) return defaultValue
                getValue(preference?.let { RSA.decrypt(it, STORAGE_SM4_KEY) }, defaultValue)

            }
        }catch (e:Exception){
            defaultValue
        }
    }

    public fun <T> getPreferenceLowSafety(k: String?, defaultValue: T): T? {
        return try {
            if (defaultValue is Boolean) {
                SharedPreferenceUtils.getPreference(PREFERENCE_DEFAULT, k, defaultValue)
            } else {
                val preference = SharedPreferenceUtils.getPreference(PREFERENCE_DEFAULT, k, "")
                if (TextUtils.isEmpty(preference)) return defaultValue
                getValue(preference, defaultValue)
            }
        }catch (e:Exception){
            defaultValue
        }
    }

    @Throws(Exception::class)
    private fun <T> getValue(value: String?, defaultValue: T): T? {
        // The default's runtime type picks the parse. Stored "42" with default 0 gives 42, while
        // "4.5" with default 0 throws and the caller returns 0. Types other than String, Long, Int
        // and Float, such as Double, always yield the default.
        return when (defaultValue) {
            is String -> {
                (if (TextUtils.isEmpty(value)) "" else value) as T
            }

            is Long -> {
                value!!.toLong() as T
            }

            is Int -> {
                value!!.toInt() as T
            }

            is Float -> {
                value!!.toFloat() as T
            }

            else -> {
                defaultValue
            }
        }
    }

    /****************移除单个******************/
    public fun remove(key: String?) {

        SharedPreferenceUtils.removePreference(PREFERENCE_DEFAULT, key)
    }


}
