/*
 * Wraps a Mapbox MapView that shows the device's location puck and keeps the camera following it.
 * Each time the puck moves, the camera recenters on it at zoom 15 and the gesture focal point
 * moves to its screen pixel. The optional onChangeLocation listener then receives the new point.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.tencent.qcloud.tuikit.tuichat.R

class CclxMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var mapView: MapView

    /**
     * 当定位改变之后
     */
    var onChangeLocation: OnLocationChange? = null

    init {
        inflate(context, R.layout.cclx_map_view, this)
        mapView = findViewById(R.id.cclx_map)
        val locationComponent = mapView.location
        locationComponent.updateSettings {
            this.puckBearing = PuckBearing.COURSE
            this.puckBearingEnabled = true
            //显示当前位置的定位icon
            this.enabled = true
        }

        locationComponent.addOnIndicatorPositionChangedListener { point ->
            val cameraOptions =
                CameraOptions.Builder().center(point).zoom(15.0).build()
            mapView.getMapboxMap().setCamera(cameraOptions)
            // The point is converted to screen pixels after the camera has been set, so the focal
            // point matches where the puck is now drawn.
            mapView.gestures.focalPoint = mapView.getMapboxMap().pixelForCoordinate(point)
            onChangeLocation?.onChange(point)
        }
    }

    /**
     * This does the same as assigning onChangeLocation directly, and a later call replaces the
     * earlier listener.
     */
    fun setChangeLocation(onChangeLocation: OnLocationChange){
        this.onChangeLocation = onChangeLocation
    }

    interface OnLocationChange{
        fun onChange(point: Point)
    }
}
