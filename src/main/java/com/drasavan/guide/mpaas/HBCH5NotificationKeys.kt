/*
 * Names of the login, login-expiry and logout notifications, with keys listing all three in that
 * order.
 */
package com.drasavan.guide.mpaas

object HBCH5NotificationKeys {
    val LOGIN_SUCCESS = "LOGIN_SUCCESS"
    val LOGIN_EXPIRATION = "LOGIN_EXPIRATION"
    val EVENT_LOGOUT = "EVENT_LOGOUT"

    val keys: ArrayList<String> = arrayListOf(LOGIN_SUCCESS, LOGIN_EXPIRATION, EVENT_LOGOUT)
}
