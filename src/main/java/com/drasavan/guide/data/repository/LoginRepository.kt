/*
 * Fetches login-related data from a remote service for callers running in coroutines. Every method
 * follows the same pattern: it switches to the IO dispatcher, runs the service call with the
 * blocking execute(), and returns the response body. Any exception thrown during the call is
 * caught and turned into null. All methods share one lazily created service instance and can be
 * called in any order.
 */
package com.drasavan.guide.data.repository

import com.drasavan.guide.data.api.ILoginService
import com.drasavan.guide.data.api.request.CaptchaRequest
import com.drasavan.guide.data.api.request.LoginRequest
import com.drasavan.guide.ui.login.response.CaptchaBean
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.login.response.LoginBean
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.net.RootBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepository {

    /**
     * Built on the first access by any method, then reused by all of them.
     */
    private val api: ILoginService by lazy { Net.of(ILoginService::class.java) }

    /**
     * 查询配置文件
     *
     * */
    suspend fun queryConfigureData(): RootBean<ConfigureBean>? {
        // The blocking execute() runs on an IO thread rather than the caller's, so a main-thread
        // coroutine is not blocked.
        return withContext(Dispatchers.IO) {
            try {
                api.queryConfigureData().execute().body()
            } catch (ex: Exception) {
                // Callers get null both when an exception is caught and when body() itself returns
                // null, so they cannot tell the two cases apart.
                null
            }
        }
    }

    suspend fun sendLoginCaptcha(request: CaptchaRequest): RootBean<CaptchaBean>? {
        return withContext(Dispatchers.IO) {
            try {
                // A thrown exception yields null, as in the other calls.
                api.sendLoginCaptcha(request).execute().body()
            } catch (ex: Exception) {
                null
            }
        }
    }

    suspend fun mobileCaptchaRegisterLogin(request: LoginRequest): RootBean<LoginBean>? {
        return withContext(Dispatchers.IO) {
            try {
                api.mobileCaptchaRegisterLogin(request).execute().body()
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Unlike the captcha calls, which take request objects, this passes the area code, mobile
     * number and password as separate arguments.
     */
    suspend fun login(areaCode: String, mobile: String, password: String): RootBean<LoginBean>? {
        return withContext(Dispatchers.IO) {
            try {
                api.login(areaCode, mobile, password).execute().body()
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Takes the same providerId as userDetail and returns the same LoginBean type.
     */
    suspend fun join(providerId: String): RootBean<LoginBean>? {
        return withContext(Dispatchers.IO) {
            try {
                api.join(providerId).execute().body()
            } catch (ex: Exception) {
                null
            }
        }
    }

    suspend fun userDetail(providerId: String): RootBean<LoginBean>? {
        return withContext(Dispatchers.IO) {
            try {
                api.userDetail(providerId).execute().body()
            } catch (ex: Exception) {
                null
            }
        }
    }
}
