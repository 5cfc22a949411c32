/*
 * Gets the device location through Android's LocationManager and hands it out either as a cached
 * fix or through a one-shot callback, from one instance built on the application context.
 * startLocation checks that GPS or network is on and that a location permission is held, fills the
 * cache from the best enabled provider's last known fix, then registers listeners on the network,
 * passive and GPS providers. The first fix any listener receives is cached and triggers
 * stopLocation, which unregisters all listeners, drops the manager and passes the cached fix to
 * the stored callback. A later start rebuilds the manager from the kept context. Companion helpers
 * check whether GPS is on and open the system location settings.
 */
package com.drasavan.guide.base.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.drasavan.guide.base.core.ApplicationBase
import com.cyverix.devkit.utils.HLog
import com.cyverix.devkit.utils.HToast

class LocationTools
{
    // Shared cache written by startLocation and by every listener's onLocationChanged and
    // onProviderEnabled, and read by both getLocation overloads; it is never cleared by
    // stopLocation.
    private var lastLocation: Location? = null
    // Nulled by stopLocation; startLocation fetches it again from context, so context must stay
    // set for restarts to work.
    var locationManager: LocationManager? = null
    var gpsLocationListener: LocationListener? = null
    var networkLocationListener: LocationListener? = null
    var passiveLocationListener: LocationListener? = null
    var context: Context? = null
    // Set by getGps; startLocation reports null to it on its failure paths, and stopLocation
    // reports the cached fix to it on every stop.
    private var locationCallback: GetLocationCallBack? = null
    // 60 000 ms minimum interval, passed with the 100 m minimum distance below to every
    // requestLocationUpdates call.
    private val updateTime: Long = 1000 * 60
    private val updateDistance = 100f

    // Private, so the only instance is the lazy one in the companion object.
    private constructor(context: Context) {
        this.context = context
        locationManager = getLocationManager(context)
    }

    /**
     * 与位置管理器连接，通过FIne权限获取到基站的精确位置，COARSE获取大概位置，PASSIVE被动cell手机位置改变时更新位置
     *
     * 请求位置信息，供后面使用
     */
    private fun startLocation() {
        try {
            // If context were null as well, the next locationManager!! throws, and the catch then
            // reports null because locationManager?. yields null there.
            if (locationManager == null&&context!=null) {
                HLog.d("LocationToolsgps location manager 为空")
                locationManager = getLocationManager(context!!)//获取定位服务

            }
            // Reports null to the callback and returns only when neither GPS nor network is enabled,
            // so the callback is not called a second time with a fix.
            if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {//未启用gps
                HLog.d("LocationTools未启用GPS，提醒用户打开GPS服务")
                locationCallback?.onResult(null)
                return
            }

            if (locationManager == null) {
                return
            }
            // Both permissions must be missing to stop here; either one granted lets the requests
            // go ahead.
            if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                HLog.d("LocationTools应用没有权限")
                locationCallback?.onResult(null)

                return
            }
            // With enabledOnly true, only an enabled provider matching getCriteria is returned;
            // null ends the method without calling the callback.
            val bestProvider = locationManager!!.getBestProvider(getCriteria(), true) ?: return
            // The best provider only seeds the cached fix (an earlier fix stays when it has none);
            // updates below are still requested from all three providers.
            lastLocation = locationManager!!.getLastKnownLocation(bestProvider) ?: lastLocation
            if (lastLocation != null) {
                HLog.i("LocationToolsgps 获取lastknown定位 lng:" + lastLocation!!.longitude + " lat:" + lastLocation!!.latitude)
            }
            else
            {
                HLog.i("LocationToolsgps 获取lastknown定位为空 ")

            }
            // Listeners are created once and reused until stopLocation nulls them, so repeated
            // starts pass the same objects to requestLocationUpdates.
            if (gpsLocationListener == null)
                gpsLocationListener = getGpsLocationSee()
            if (networkLocationListener == null)
                networkLocationListener =  getNewtworkLocationListener()
            if (passiveLocationListener == null)
                passiveLocationListener = getPassiveLocationSee()
            locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, updateTime, updateDistance, networkLocationListener!!)
            locationManager!!.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, updateTime, updateDistance, passiveLocationListener!!)
            locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, updateTime, updateDistance, gpsLocationListener!!)
        } catch (e: Exception) {
            e.printStackTrace()
            // The network listener is registered first, so it still reports when its provider is on.
            if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) != true) locationCallback?.onResult(null)
        }

        HLog.i("LocationTools start location end!")
    }

    // Each listener calls this on its first fix, so one fix from any provider ends all three
    // registrations; every listener and the manager are nulled so the next startLocation creates
    // new ones.
    fun stopLocation() {
        if (null != locationManager) {
            if (gpsLocationListener != null) {
                locationManager!!.removeUpdates(gpsLocationListener!!)
                gpsLocationListener = null
            }
            if (networkLocationListener != null) {
                locationManager!!.removeUpdates(networkLocationListener!!)
                networkLocationListener = null
            }
            if (passiveLocationListener != null) {
                locationManager!!.removeUpdates(passiveLocationListener!!)
                passiveLocationListener = null
            }
            locationManager = null
        }
        // Only the cached fix is read, so stopping before any fix does not restart the requests.
        locationCallback?.onResult(getLocation(false))
        HLog.i("LocationTools stop location end!")
    }

    // Once any fix arrives this returns the cached location at once and requests a newer one for
    // the next call.
    fun getLocation(): Location? {
        return if (lastLocation != null) {
            HLog.i("LocationTools获取的最新位置 lng:" + lastLocation!!.longitude + "  lat:" + lastLocation!!.latitude)
            lastLocation.also { startLocation() }
        } else {
            startLocation()
            HLog.i("LocationTools: 获取的位置失败")
            null
        }
    }
     // With a cached fix, getLocation() runs twice here and starts location each time; the
     // callback gets the fix at once and is then cleared, so the fix that later stops those
     // refreshed updates is reported to no callback.
     fun getGps(locationCallback: GetLocationCallBack)
     {
         if(getLocation()!=null){

             locationCallback.onResult(getLocation())
             this.locationCallback = null
         }
         else{
            // When the cache was empty, getLocation() above already ran startLocation before this
            // assignment, so an immediate null from that run went to the previously stored
            // callback; the start below reports to this one.
            this.locationCallback = locationCallback
             startLocation()
         }

     }

    // Unlike getLocation(), a cached fix never restarts updates, and an empty cache starts them
    // only when startLocationService is true; stopLocation passes false.
    fun getLocation(startLocationService: Boolean): Location? {
        return if (lastLocation != null) {
            HLog.i("LocationTools获取的最新位置 lng:" + lastLocation!!.longitude + "  lat:" + lastLocation!!.latitude)
            lastLocation
        } else {
            if (startLocationService)
                startLocation()
            HLog.i("LocationTools: 获取的位置失败")
            null
        }
    }

    // Used only by getBestProvider in startLocation; accuracy and power come from index 0 and 1 of
    // the accuracy array.
    private fun getCriteria(): Criteria {
        val criteria = Criteria()
        val accuracyItem = accuracy
        criteria.setAccuracy(accuracyItem[0]) //设置精度
        criteria.isSpeedRequired = false //不获取速度
        criteria.isCostAllowed = true //允许产生费用
        criteria.isBearingRequired = false //不获取方向
        criteria.isAltitudeRequired = false //不获取高度
        criteria.powerRequirement = accuracyItem[1] //电量要求
        return criteria
    }

    // A new array on each read; the order matters, since getCriteria reads the accuracy constant
    // at index 0 and the power constant at index 1.
    private val accuracy: IntArray
        get() = intArrayOf(Criteria.ACCURACY_FINE, Criteria.POWER_MEDIUM)

    // Gets null when no provider is on, when both permissions are missing or when startLocation
    // throws without network on, and gets the cached fix, which may be null, from stopLocation.
    interface GetLocationCallBack
    {
        fun onResult(location: Location?)
    }

    // The three listener factories differ only in their log text: each caches a fix, stops all
    // updates, and reloads the cache when its provider is turned on.
    private fun getGpsLocationSee(): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastLocation = location
                HLog.d("LocationToolsgps location listener onLocationChanged 时间：" + location.time)
                HLog.d("LocationToolsgps location listener  onLocationChanged 经度：" + location.longitude)
                HLog.d("LocationToolsgps location listener  onLocationChanged 纬度：" + location.latitude)
                stopLocation()
            }

            /**
             * Status changes are only logged and do not touch the cache or the registrations.
             */
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                when (status) {
                    LocationProvider.OUT_OF_SERVICE -> HLog.d("LocationTools当前GPS状态为服务区外状态")
                    LocationProvider.TEMPORARILY_UNAVAILABLE -> HLog.d("LocationTools当前GPS状态为暂停服务状态")
                    LocationProvider.AVAILABLE -> HLog.d("LocationTools当前GPS状态为可见状态")
                }
            }

            override fun onProviderEnabled(provider: String) {
                // Unlike startLocation, the last known fix is assigned as returned, so a provider
                // with no last fix sets the cache to null.
                if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    return

                if (locationManager != null)
                    lastLocation = locationManager!!.getLastKnownLocation(provider)
            }

            override fun onProviderDisabled(provider: String) {    }
        }
    }

    private fun getNewtworkLocationListener(): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastLocation = location
                HLog.d("LocationToolsnetwork location listener onLocationChanged 时间：" + location.time)
                HLog.d("LocationToolsnetwork location listener onLocationChanged 经度：" + location.longitude)
                HLog.d("LocationToolsnetwork location listener  onLocationChanged 纬度：" + location.latitude)
                stopLocation()
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                when (status) {
                    LocationProvider.OUT_OF_SERVICE -> HLog.d("LocationTools当前GPS状态为服务区外状态")
                    LocationProvider.TEMPORARILY_UNAVAILABLE -> HLog.d("LocationTools当前GPS状态为暂停服务状态")
                    LocationProvider.AVAILABLE -> HLog.d("LocationTools当前GPS状态为可见状态")
                }
            }

            /**
             * Same permission gate and cache reload as in the GPS listener.
             */
            override fun onProviderEnabled(provider: String) {
                if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    return

                if (locationManager != null)
                    lastLocation = locationManager!!.getLastKnownLocation(provider)
            }

            override fun onProviderDisabled(provider: String) {    }
        }
    }

    // The passive provider delivers fixes that other requesters obtain, and such a fix also stops
    // all updates here.
    private fun getPassiveLocationSee(): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastLocation = location
                HLog.d("LocationToolspassive location listener onLocationChanged 时间：" + location.time)
                HLog.d("LocationToolspassive location listener onLocationChanged 经度：" + location.longitude)
                HLog.d("LocationToolspassive location listener onLocationChanged 纬度：" + location.latitude)
                stopLocation()
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                when (status) {
                    LocationProvider.OUT_OF_SERVICE -> HLog.d("LocationTools当前GPS状态为服务区外状态")
                    LocationProvider.TEMPORARILY_UNAVAILABLE -> HLog.d("LocationTools当前GPS状态为暂停服务状态")
                    LocationProvider.AVAILABLE -> HLog.d("LocationTools当前GPS状态为可见状态")
                }
            }

            override fun onProviderEnabled(provider: String) {
                if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    return

                if (locationManager != null)
                    lastLocation = locationManager!!.getLastKnownLocation(provider)
            }

            override fun onProviderDisabled(provider: String) {    }
        }
    }

    companion object {

        const val TAG = "LocationTools"

        /**
         * Shared by the constructor, startLocation after a stop, and gpsIsOpen.
         */
        private fun getLocationManager(context: Context): LocationManager {
            return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        /**
         * 判断GPS是否开启
         *
         * @param context
         * @return true 表示开启
         */
        fun gpsIsOpen(context: Context): Boolean {
            // Only the GPS provider is checked, not network; any exception falls through to return
            // true, so a failed check reads as GPS on.
            try {
                val locationManager = getLocationManager(context)
                // 通过GPS卫星定位
                val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                return gps
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        /**
         * 打开系统定位设置页面，失败时打开系统设置页面
         */
        fun openGPSSeting(context: Context) {
            val intent = Intent()
            // NEW_TASK is required because the context may be the application context, which
            // cannot start an activity without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                // Fallback when no activity handles the location settings action; if this also
                // fails, only a toast is shown.
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_SETTINGS
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    HToast.show("请打开GPS定位系统，否则影响接单和服务流程")
                }

            }

        }
        /**
         * Renames the property getter on the JVM so it does not clash with getLocationTools()
         * below, which would have the same JVM signature.
         */
        @get:JvmName("locationToolsValue")
        val locationTools: LocationTools by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationTools(ApplicationBase.appContext)
        }
        @JvmStatic fun getLocationTools(): LocationTools = locationTools
    }
}
