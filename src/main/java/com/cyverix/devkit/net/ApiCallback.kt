/*
 * Callback contract that delivers either a typed result or an error.
 */
package com.cyverix.devkit.net

interface ApiCallback<T> {
    fun onSuccess(data: T)
    fun onError(e: Throwable)
}
