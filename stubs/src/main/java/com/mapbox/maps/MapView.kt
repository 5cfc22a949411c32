// Stand-in for Mapbox Maps' MapView (not served): a one-colour placeholder that keeps the camera, plug-ins and view annotations.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = MapboxMap(this)

    val mapboxMap: MapboxMap
        @JvmName("mapboxMap") get() = map

    fun getMapboxMap(): MapboxMap = map

    val viewAnnotationManager = ViewAnnotationManager(this)

    internal val annotationPlugin by lazy { AnnotationPlugin() }
    internal val gesturesPlugin by lazy { GesturesPlugin() }
    internal val locationPlugin by lazy { LocationComponentPlugin(this) }

    private var lastX = 0f
    private var lastY = 0f
    private var moving = false

    init {
        // Nothing is rendered: the map is one plain colour.
        setBackgroundColor(0xFFE6E4E0.toInt())
        LocationServiceFactory.appContext = context.applicationContext
    }

    /** A drag pans the camera unless a move listener consumes it. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a one-finger drag is handled, so pinch zoom, rotation, double-tap zoom and fling,
        // which the Mapbox gestures plug-in gives a real map, do nothing here.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moving) {
                    moving = true
                    gesturesPlugin.moveBegin()
                }
                if (!gesturesPlugin.move()) map.panBy(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (moving) {
                moving = false
                gesturesPlugin.moveEnd()
            }
        }
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewAnnotationManager.placeAll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        locationPlugin.sync()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        locationPlugin.sync()
    }
}
