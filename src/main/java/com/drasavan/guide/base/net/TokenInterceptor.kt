/*
 * Adds client, session and device headers to each request passing through this OkHttp interceptor
 * and forwards the copy. UserLocal and CCUid are read on every call, so a login or logout applies
 * from the next request.
 */
package com.drasavan.guide.base.net

import android.os.Build
import com.garravex.mobile.uuid.CCUid
import com.drasavan.guide.data.UserLocal
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.io.IOException

const val KEY_CHANNEL: String = "channel"

/**
 * Built once, when this file's top-level values load, from device brand, model and OS release; the
 * string begins with a space.
 */
val userAgent = " HBC-DLGAPP/10.0.11 (" + Build.BRAND + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";)";


/**
 * Java callers see this as userAgentOf().
 */
@JvmName("userAgentOf") fun getUserAgent(): String = userAgent

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Every header is added to a copy of the request, and success returns from inside the try.
        // A transport failure reaches the caller's failure path; the try expression's value only
        // ever comes from the last catch branch.
        return try {
            val build = chain.request().newBuilder()
            build.addHeader("Accept-Encoding", "identity")
            build.addHeader("User-Agent", userAgent)
            build.addHeader("ts", System.currentTimeMillis().toString())
            build.addHeader("os", "android")
            build.addHeader("osVersion", Build.VERSION.RELEASE)
            build.addHeader("appVersion", "10.0.11")
            build.addHeader("X-CCLX-Api-Key", "YOUR_API_KEY")
            build.addHeader("flavor", "g_app")
            //指定渠道号，开发者需要特殊设置
            build.addHeader(KEY_CHANNEL,"yingyongbao")

            // The ak header is sent only when an access key is stored.
            var accessKey = UserLocal.getAccessKey()
            if (accessKey != null) {
                build.addHeader("ak", accessKey)
            }
            var loginBean = UserLocal.getUser()
            if (loginBean != null) {
                loginBean.ut?.let { build.addHeader("ut", it) }
            }


            // One device id fills both idfa and deviceId; both headers are left out when it is
            // empty.
            val idfa: String = CCUid.getInstance().uid
            if (!idfa.isNullOrEmpty()) {
                build.addHeader("idfa", idfa)
                build.addHeader("deviceId", idfa)
            }
            return chain.proceed(build.build())

        } catch (e: IOException) {
            // This catch must stay before the Exception one: IOException is an Exception, so
            // swapping them would turn network errors into the synthetic 200 response.
            throw e
        } catch (e: Exception) {
            // quote escapes the message for JSON; a null message becomes the text "null".
            val json = "{\"code\":\"90000\",\"message\":${JSONObject.quote(e.message.toString())},\"data\":null}"
            // Built from the original request, without the added headers; status 200 means the
            // error is carried only in the JSON body.
            Response.Builder().request(request)
                .protocol(Protocol.HTTP_1_1).code(200).message(e.message.toString()).body(
                    json.toResponseBody("application/json; charset=utf-8".toMediaType())
                ).build()
        }
    }
}
