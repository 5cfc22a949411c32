// Stand-in for Mapbox Common's location service (not served): the device's positions, read from Android's LocationManager.
package com.mapbox.common.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import java.util.concurrent.CopyOnWriteArrayList

object LocationServiceFactory {
    // Set by the first map view, as the real SDK is initialised with the application's context.
    internal var appContext: Context? = null

    @JvmStatic
    fun getOrCreate(): LocationService = LocationService()
}

class LocationService internal constructor() {
    /** No provider without a context (no map view made yet). */
    fun getDeviceLocationProvider(request: LocationProviderRequest?): Expected<LocationProvider> =
        Expected(LocationServiceFactory.appContext?.let { DeviceLocationProvider(it) })
}

class LocationProviderRequest

interface LocationProvider {
    fun getLastLocation(callback: GetLocationCallback)
    fun addLocationObserver(observer: LocationObserver)
    fun removeLocationObserver(observer: LocationObserver)
}

fun interface GetLocationCallback {
    fun run(location: Location?)
}

fun interface LocationObserver {
    fun onLocationUpdateReceived(locations: List<Location>)
}

class Location internal constructor(val latitude: Double, val longitude: Double, val bearing: Double?) {
    internal constructor(location: android.location.Location) :
        this(location.latitude, location.longitude, if (location.hasBearing()) location.bearing.toDouble() else null)
}

/** Without the location permission it has no position and sends none. */
@SuppressLint("MissingPermission")
internal class DeviceLocationProvider(context: Context) : LocationProvider {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val handler = Handler(Looper.getMainLooper())
    private val observers = CopyOnWriteArrayList<LocationObserver>()
    private val listener = LocationListener { location ->
        val update = listOf(Location(location))
        observers.forEach { it.onLocationUpdateReceived(update) }
    }

    override fun getLastLocation(callback: GetLocationCallback) {
        callback.run(lastKnown())
    }

    /** The last known position follows on the next turn of the main looper, then each new one. */
    override fun addLocationObserver(observer: LocationObserver) {
        if (observers.isEmpty()) {
            try {
                manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }.forEach {
                    manager.requestLocationUpdates(it, 1000L, 0f, listener, Looper.getMainLooper())
                }
            } catch (e: SecurityException) {
            }
        }
        observers.add(observer)
        lastKnown()?.let { last -> handler.post { if (observers.contains(observer)) observer.onLocationUpdateReceived(listOf(last)) } }
    }

    override fun removeLocationObserver(observer: LocationObserver) {
        observers.remove(observer)
        if (observers.isEmpty()) manager.removeUpdates(listener)
    }

    private fun lastKnown(): Location? = try {
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { Location(it) }
    } catch (e: SecurityException) {
        null
    }
}
