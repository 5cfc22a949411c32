/*
 * Holds a routing target plus a Base64-encoded JSON query; three getters decode that same query
 * and parse it as H5, native or mini route data, giving null when query is null or decoding or
 * parsing fails.
 */
package com.drasavan.guide.data.bean

import android.util.Base64
import com.google.gson.Gson
import java.io.Serializable

//{"target":"_self", "query": base64 encode json string}
class CclxRouterBean : Serializable {

    var target: String? = null

    var query: String? = null

    /**
     * Decoding reruns on every access with a new Gson; bad Base64 or malformed JSON is caught and
     * yields null.
     */
    val actionH5: CclxRouterH5Bean? get() {
        try {
            query?.run {
                val gson = Gson()
                return gson.fromJson(decodeJson(this), CclxRouterH5Bean::class.java)
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    val actionNative: CclxRouterNativeBean? get() {
        try {
            query?.run {
                val gson = Gson()
                return gson.fromJson(decodeJson(this), CclxRouterNativeBean::class.java)
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    val actionMini: CclxRouterMiniBean? get() {
        try {
            query?.run {
                val gson = Gson()
                return gson.fromJson(decodeJson(this), CclxRouterMiniBean::class.java)
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Decoded bytes are read as UTF-8, the Kotlin default for String(ByteArray).
     */
    private fun decodeJson(base64: String): String {
        return String(Base64.decode(base64, Base64.NO_WRAP))
    }
}
