/*
 * Checks runtime permissions and reads a location provider's last fix as a GeoJSON point.
 */
package com.tencent.qcloud.tuikit.tuichat.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.mapbox.common.location.LocationProvider
import com.mapbox.geojson.Point

fun isPermissionGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Without its own JVM name, this extension would compile to the same static
 * isPermissionGranted(Context, String) as the function above, and the two would clash.
 */
@JvmName("isPermissionGrantedOf")
fun Context.isPermissionGranted(permission: String): Boolean = isPermissionGranted(this, permission)

/**
 * Passes the provider's last known position, or null when there is none or no location
 * permission.
 */
fun lastKnownLocation(locationProvider: LocationProvider, context: Context, callback: (Point?) -> Unit) {
    // Coarse permission alone is enough to go on and ask the provider.
    if (!isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
        !isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        callback(null)
        return
    }
    // Point.fromLngLat takes longitude first.
    locationProvider.getLastLocation { location ->
        callback(location?.let { Point.fromLngLat(it.longitude, it.latitude) })
    }
}
