// Stand-in for Mapbox Maps' location component (not served): while enabled and on screen, passes the device's positions to its listeners.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationProvider
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearing
import java.util.concurrent.CopyOnWriteArrayList

class LocationComponentPlugin internal constructor(private val mapView: MapView) {
    private val settings = LocationComponentSettings()
    private val positionListeners = CopyOnWriteArrayList<OnIndicatorPositionChangedListener>()
    private val bearingListeners = CopyOnWriteArrayList<OnIndicatorBearingChangedListener>()
    private var provider: LocationProvider? = null
    /**
     * Only each batch's last fix is passed on, at once, whereas the Mapbox plugin reports the
     * puck's animated positions frame by frame.
     */
    private val observer = LocationObserver { locations ->
        val location = locations.lastOrNull() ?: return@LocationObserver
        val point = Point.fromLngLat(location.longitude, location.latitude)
        positionListeners.forEach { it.onIndicatorPositionChanged(point) }
        val bearing = location.bearing
        // Bearings reach listeners only in COURSE mode with a fix that carries one; HEADING, the
        // default, is fed from the compass by the Mapbox plugin but yields nothing here.
        if (settings.puckBearingEnabled && settings.puckBearing == PuckBearing.COURSE && bearing != null) {
            bearingListeners.forEach { it.onIndicatorBearingChanged(bearing) }
        }
    }

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
        sync()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }

    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.add(listener)
    }

    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.remove(listener)
    }

    // Follows the device only while enabled and the map view is attached.
    internal fun sync() {
        val follow = settings.enabled && mapView.isAttachedToWindow
        if (follow && provider == null) {
            provider = LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null).value
            provider?.addLocationObserver(observer)
        } else if (!follow && provider != null) {
            provider?.removeLocationObserver(observer)
            provider = null
        }
    }
}

class LocationComponentSettings internal constructor() {
    var enabled = false
    var puckBearing = PuckBearing.HEADING
    var puckBearingEnabled = false
}

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin
