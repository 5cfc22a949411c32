/*
 * Callback contract that delivers either a successful result or a Throwable.
 */
package com.drasavan.guide.base.net

interface ApiCallback<T> {
    fun onSuccess(data: T)
    fun onError(e: Throwable)
}
