package com.cyverix.devkit.net

import java.io.Serializable

/**
 * Envelope of every API answer: {"code":"200","status":200,"success":true,"message":..,"data":..}.
 * parse() and convert() hand out data when the server accepted the request, and otherwise report
 * the refusal to NetErrorHelper's global listener and throw it as ApiException.
 */
class RootBean<T> : Serializable {
    var code: String? = null
    var status: Int = 0
    var success: Boolean = false
    var message: String? = null
    var data: T? = null
    var traceId: String? = null

    /**
     * Accepted when the status (or, without one, the code) is 200.
     */
    val isSuccess: Boolean
        get() = status == SUCCESS || (status == 0 && code == SUCCESS.toString())

    /**
     * The data, which may be null even when accepted.
     */
    @Throws(ApiException::class)
    fun parse(): T? {
        check()
        return data
    }

    /**
     * parse() read as another type, e.g. a list of a more exact element type.
     */
    @JvmName("parseAs")
    @Throws(ApiException::class)
    fun <R> parse(): R {
        check()
        @Suppress("UNCHECKED_CAST")
        return data as R
    }

    /**
     * The data typed as T itself; an answer that carries none hands out null all the same.
     */
    @Throws(ApiException::class)
    fun convert(): T {
        check()
        @Suppress("UNCHECKED_CAST")
        return data as T
    }

    @JvmName("convertAs")
    @Throws(ApiException::class)
    fun <R> convert(): R {
        check()
        @Suppress("UNCHECKED_CAST")
        return data as R
    }

    @Throws(ApiException::class)
    private fun check() {
        if (!isSuccess) {
            val exception = ApiException(code ?: status.toString(), message)
            NetErrorHelper.globleListener?.onException(exception)
            throw exception
        }
    }

    companion object {
        private const val SUCCESS = 200
    }
}
