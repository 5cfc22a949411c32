/*
 * Reads a remotely configured interval and, unless the value is missing or "-1", starts continuous
 * AMap location updates for transport with a 30-second HTTP timeout. Each successful fix posts
 * longitude and latitude as strings under the location event key via CclxCEHelper, while a failed
 * fix posts one error string under that same key. The option object is filled in first and only
 * then handed to a new client, which is started last. An early return therefore leaves no client
 * created.
 */
package com.drasavan.guide.data

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.drasavan.guide.BuildConfig
import com.drasavan.guide.base.utils.CclxCEHelper
import com.mpaas.configservice.adapter.api.MPConfigService
import com.cyverix.devkit.HApp
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HLog
import okhttp3.internal.toLongOrDefault

/** 定位间隔时间，单位毫秒*/
const val H_LOCATION_INTERVAL = 2 * 60 * 1000L

/** 定位超时时长，单位毫秒 */
const val H_LOCATION_TIMEOUT = 30 * 1000L

object HLocationHelper {

    fun startLocation() {
        //高德定位
        AMapLocationClientOption().run option@{
            /* 设置定位场景，目前支持三种场景（签到、出行、运动） */
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Transport

            /* 设置定位超时时间 */
            httpTimeOut = H_LOCATION_TIMEOUT

            /* 设置定位间隔时长，配置缺失或为 -1 时不定位 */
            val config = MPConfigService.getConfig(ConfigKey.HBC_LOCATION_INTERVAL) ?: "-1"
            // This bare return leaves the inline run block and startLocation itself, so no client
            // is built or started.
            if (config.contentEquals("-1")) return
            // A non-numeric value such as "abc" falls back to 120000 ms (two minutes), while
            // "5000" gives 5000 ms.
            interval = config.toLongOrDefault(H_LOCATION_INTERVAL)

            /* 设置是否允许模拟位置 */
            if (!BuildConfig.APP_DEBUG) {
                // In debug builds the option's default mock setting is left as is.
                isMockEnable = false
            }

            /* 开始定位 */
            AMapLocationClient(HApp.getAppContext()).run {
                // Null callbacks are ignored entirely; no event is posted for them.
                setLocationListener { location ->
                    if (null != location) {
                        HLog.d("HLocation:" + GsonUtil.getInstance().toJson(location))
                        // Only errorCode 0 counts as a usable fix.
                        if (location.errorCode == 0) {
                            val map = LinkedHashMap<String, String>().apply {
                                put("longitude", location.longitude.toString())
                                put("latitude", location.latitude.toString())
                            }
                            CclxCEHelper.post(CEConstants.HBC_CE_LOCATION, map)
                        } else {
                            val map = LinkedHashMap<String, String>().apply {
                                put("error", "location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                            }
                            CclxCEHelper.post(CEConstants.HBC_CE_LOCATION, map)
                        }
                    }
                }
                // this@option is the outer option object, because plain this here is the client.
                setLocationOption(this@option)
                // The client's own startLocation is called here, since the innermost receiver is
                // checked first.
                startLocation()
            }
        }
    }

}
