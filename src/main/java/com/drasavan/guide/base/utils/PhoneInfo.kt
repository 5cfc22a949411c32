/*
 * Reads device and network details through the application context held by ApplicationBase. The
 * network label and MAC address are kept in private fields after their first successful lookup, so
 * later calls return those stored values. The other helpers query the system on every call.
 */
package com.drasavan.guide.base.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.drasavan.guide.base.core.ApplicationBase
import java.io.File
import java.util.Locale

object PhoneInfo {

    /**
     * Stays null when the lookup fails, so the next getNet call tries again.
     */
    private var netValue: String? = null
    private var macValue: String? = null

    //获取imei
    @JvmStatic
    fun getIMEI(): String? {
        val tm = ApplicationBase.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (ActivityCompat.checkSelfPermission(
                ApplicationBase.appContext as Context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without READ_PHONE_STATE the result is "0".
            return "0"
        }
        // Because deviceId is set to "0", both branches below return "0".
        val deviceId: String? = "0"
        return if (!TextUtils.isEmpty(deviceId)) {
            deviceId
        } else "0"
    }

    //获取网络信息
    @JvmStatic
    fun getNet(): String? {
        if (netValue == null){
            try {
                val connectivity = ApplicationBase.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val activeNetInfo = connectivity.activeNetworkInfo ?: null

                activeNetInfo?.let {
                    // The connection type name in upper case, for example "WIFI" or "MOBILE".
                    netValue = it.typeName.uppercase(Locale.getDefault())
                }

                // A non-WiFi type such as "MOBILE" is replaced by the active network's subtype
                // name, for example "LTE".
                if (netValue!!.indexOf("WIFI") < 0) {
                    if (!TextUtils.isEmpty(activeNetInfo?.subtypeName)){
                        // For example "LTE".
                        netValue = activeNetInfo!!.subtypeName.uppercase(Locale.getDefault())
                    }
                }
                // keep only the first space-separated token
                netValue = netValue!!.split(Regex(" ")).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            }catch (e:Exception){

            }
        }

        // Null when there is no active network, because the netValue!! above throws inside the try
        // and the exception is swallowed.
        return netValue
    }

    //获取mac地址
    @JvmStatic
    fun getMac(): String? {
        if (macValue == null){
            val wifi = ApplicationBase.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifi.connectionInfo
            // A null address leaves the field null, so the next call asks the WifiManager again.
            macValue = info.macAddress
        }
        return macValue
    }

    // The older version's calls
    @JvmStatic fun getNet(context: Context?): String? = getNet()
    /**
     * Reads ANDROID_ID from the application context on every access.
     */
    @JvmStatic val deviceID: String? get() = getAndroidId(ApplicationBase.appContext)
    @JvmStatic fun getAndroidId(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    @JvmStatic fun getDeviceBrand(): String = Build.BRAND
    /**
     * True if any of these three su paths exists.
     */
    @JvmStatic fun isRoot() = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
    /**
     * Opens the dialer with the number filled in. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it.
     */
    @JvmStatic fun CallDial(context: Context, phone: String) = context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

}
