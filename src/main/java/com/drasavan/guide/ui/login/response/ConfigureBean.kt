/*
 * Holds two nullable text settings, customer service and privacy policy.
 */
package com.drasavan.guide.ui.login.response

class ConfigureBean {
    var customerService: String? = null
    var privacyPolicy: String? = null
}
