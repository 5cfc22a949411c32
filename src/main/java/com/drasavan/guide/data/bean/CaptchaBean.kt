/*
 * Holds one nullable uid string, which stays null until something assigns it.
 */
package com.drasavan.guide.data.bean

class CaptchaBean {
        var uid:String ?=null
}
