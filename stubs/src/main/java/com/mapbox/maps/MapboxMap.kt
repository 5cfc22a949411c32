// Stand-in for Mapbox Maps' MapboxMap (not served): keeps the camera in memory, projects with Web Mercator, reports idle after each change.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {
    private val handler = Handler(Looper.getMainLooper())
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private val idleCallbacks = ArrayList<MapIdleCallback>()
    private var idlePending = false

    val cameraState: CameraState
        get() = CameraState(center, zoom, bearing, pitch)

    /** Only the options given change; the others keep their value. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it }
        mapView.viewAnnotationManager.placeAll()
        postIdle()
    }

    /** The style loads on the next turn of the main looper, as it would after a download. */
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        handler.post {
            onStyleLoaded?.onStyleLoaded(Style(style))
            postIdle()
        }
    }

    fun subscribeMapIdle(mapIdleCallback: MapIdleCallback) {
        idleCallbacks.add(mapIdleCallback)
    }

    /** Screen pixel of a coordinate for the current camera (bearing and pitch are not drawn). */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val size = worldSize()
        return ScreenCoordinate(
            mercatorX(coordinate.longitude(), size) - mercatorX(center.longitude(), size) + mapView.width / 2.0,
            mercatorY(coordinate.latitude(), size) - mercatorY(center.latitude(), size) + mapView.height / 2.0
        )
    }

    /** Moves the centre so that the map follows a drag of dx, dy pixels. */
    internal fun panBy(dx: Float, dy: Float) {
        val size = worldSize()
        val x = mercatorX(center.longitude(), size) - dx
        val y = mercatorY(center.latitude(), size) - dy
        val lng = ((x / size * 360.0 - 180.0) + 540.0) % 360.0 - 180.0
        val lat = (2 * atan(exp(PI * (1 - 2 * y / size))) - PI / 2) * 180.0 / PI
        setCamera(CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).build())
    }

    // Several changes in one turn of the looper give one idle, as the map settles once.
    private fun postIdle() {
        if (idlePending) return
        idlePending = true
        handler.post {
            idlePending = false
            idleCallbacks.toList().forEach { it.run() }
        }
    }

    private fun worldSize() = 512.0 * mapView.resources.displayMetrics.density * 2.0.pow(zoom)

    private fun mercatorX(lng: Double, size: Double) = (lng + 180.0) / 360.0 * size

    private fun mercatorY(lat: Double, size: Double): Double {
        val l = lat.coerceIn(-85.051129, 85.051129)
        return (1 - ln(tan(PI / 4 + l * PI / 360.0)) / PI) / 2 * size
    }
}

fun interface MapIdleCallback {
    fun run()
}

class CameraState internal constructor(val center: Point, val zoom: Double, val bearing: Double, val pitch: Double)

class ScreenCoordinate(val x: Double, val y: Double)
