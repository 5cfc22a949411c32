/*
 * Checks and requests Android runtime permissions, and expands permission group names from a JS
 * API into manifest permission strings. The array from transJsApi can go to chekPermissions or
 * requestPermissions; request results reach the caller only as the raw grant array in the
 * callback.
 */
package com.drasavan.guide.base.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONArray
import com.alipay.mobile.framework.app.ui.ActivityResponsable

object PermissionHelper {
    /**
     * The group names transJsApi matches, exactly and case-sensitively.
     */
    private const val TYPE_PERMISSION_CALENDAR = "calendar"
    private const val TYPE_PERMISSION_CAMERA = "camera"
    private const val TYPE_PERMISSION_CONTACTS = "contacts"
    private const val TYPE_PERMISSION_LOCATION = "location"
    private const val TYPE_PERMISSION_MICROPHONE = "microphone"
    private const val TYPE_PERMISSION_PHONE = "phone"
    private const val TYPE_PERMISSION_SENSORS = "sensors"
    private const val TYPE_PERMISSION_STORAGE = "storage"
    private const val TYPE_PERMISSION_MEDIA_IMAGES = "mediaImages"
    private const val TYPE_PERMISSION_MEDIA_VIDEO = "mediaVideo"

    /**
     * A null context or permission throws NullPointerException from the !! operators.
     */
    fun chekPermission(context: Context?, permission: String?): Boolean {
        return ContextCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    fun chekPermissions(context: Context?, permission: Array<String>): Boolean {
        permission.forEach {
            if (!chekPermission(context, it)) {
                return false
            }
        }
        return true
    }

    /**
     * The request code is fixed at 1, and the echoed code and permission array are dropped; with a
     * null activity nothing is requested and the callback never runs.
     */
    fun requestPermissions(activity: ActivityResponsable?, permissions: Array<String>?, callback: (grantResults: IntArray) -> Unit) {
        activity?.requestPermissions(permissions, 1) { requestCode, permissions, grantResults ->
            callback(grantResults)
        }
    }

    /**
     * Each name maps to one or two permissions in input order; unknown names are skipped and
     * repeated names repeat their entries. Example: ["camera","storage"] gives CAMERA,
     * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE.
     */
    fun transJsApi(permission: JSONArray): Array<String> {
        val list = arrayListOf<String>()
        for (i in 0 until permission.size) {
            // Elements are compared as strings, so a non-string element matches only if its
            // toString equals a group name.
            val item=permission[i].toString()
            when (item){
                TYPE_PERMISSION_CALENDAR->{
                    list.add("android.permission.READ_CALENDAR")
                    list.add("android.permission.WRITE_CALENDAR")
                }
                TYPE_PERMISSION_CAMERA->{
                    list.add("android.permission.CAMERA")
                }
                TYPE_PERMISSION_CONTACTS->{
                    list.add("android.permission.READ_CONTACTS")
                    list.add("android.permission.WRITE_CONTACTS")
                }
                TYPE_PERMISSION_LOCATION->{
                    list.add("android.permission.ACCESS_FINE_LOCATION")
                }
                TYPE_PERMISSION_MICROPHONE->{
                    list.add("android.permission.RECORD_AUDIO")
                }
                TYPE_PERMISSION_PHONE->{
                    list.add("android.permission.READ_PHONE_STATE")
                }
                TYPE_PERMISSION_SENSORS->{
                    list.add("android.permission.BODY_SENSORS")
                }
                TYPE_PERMISSION_STORAGE->{
                    list.add("android.permission.READ_EXTERNAL_STORAGE")
                    list.add("android.permission.WRITE_EXTERNAL_STORAGE")
                }
                TYPE_PERMISSION_MEDIA_IMAGES->{
                    list.add("android.permission.READ_MEDIA_IMAGES")
                }
                TYPE_PERMISSION_MEDIA_VIDEO->{
                    list.add("android.permission.READ_MEDIA_VIDEO")
                }
            }
        }
        return list.toTypedArray()
    }
}
