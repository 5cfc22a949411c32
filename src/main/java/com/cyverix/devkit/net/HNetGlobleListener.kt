/*
 * Hook interface through which an ApiException can be delivered.
 */
package com.cyverix.devkit.net

interface HNetGlobleListener {
    fun onException(exception: ApiException)
}
