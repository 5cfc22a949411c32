/*
 * Carries one nullable uid string, null until it is assigned.
 */
package com.drasavan.guide.ui.login.response

class CaptchaBean {
    var uid: String? = null
}
