/*
 * Serializable holder whose messageExt carries the extra text that WXEntryActivity reads out of an
 * incoming request.
 */
package com.drasavan.guide.wxapi

import java.io.Serializable

class Message:Serializable {
    //传递的参数
    var messageExt:String?=null
}
