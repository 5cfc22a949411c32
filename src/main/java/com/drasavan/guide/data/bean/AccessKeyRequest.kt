/*
 * Holds app key, app version, device id, model and OS code, with defaults for flavor, network type
 * and source.
 */
package com.drasavan.guide.data.bean

class AccessKeyRequest(var appKey: String,
                       var appVersion:String,
                       var deviceId:String,
                       var model:String,
                       var os:Int,
                       var flavor: String = "g_app",//渠道标识
                       var networkType: String = "WIFI",//网络类型
                       var source: Int = 2
)
