// Stand-in for Mapbox Maps' view annotations (not served): views kept on the map view at the pixel of their point.
package com.mapbox.maps

import android.view.View
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

class ViewAnnotationManager internal constructor(private val mapView: MapView) {
    private val views = LinkedHashMap<View, ViewAnnotationOptions>()

    /** The views on the map with the options they were last given. */
    val annotations: Map<View, ViewAnnotationOptions>
        get() = LinkedHashMap(views)

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        views[view] = options
        mapView.addView(view)
        place(view, options)
    }

    fun updateViewAnnotation(view: View, options: ViewAnnotationOptions) {
        if (!views.containsKey(view)) return
        views[view] = options
        place(view, options)
    }

    fun removeViewAnnotation(view: View) {
        if (views.remove(view) != null) mapView.removeView(view)
    }

    internal fun placeAll() {
        views.forEach { (view, options) -> place(view, options) }
    }

    // Centred on its point, by the size its layout params ask for.
    private fun place(view: View, options: ViewAnnotationOptions) {
        val point = options.geometry as? Point ?: return
        val pixel = mapView.mapboxMap.pixelForCoordinate(point)
        val width = view.layoutParams?.width?.takeIf { it > 0 } ?: view.width
        val height = view.layoutParams?.height?.takeIf { it > 0 } ?: view.height
        view.translationX = (pixel.x - width / 2.0).toFloat()
        view.translationY = (pixel.y - height / 2.0).toFloat()
    }
}

class ViewAnnotationOptions private constructor(val geometry: Geometry?) {
    class Builder {
        internal var point: Geometry? = null

        // The placeholder draws no collisions, so the overlap and padding flags change nothing.
        fun allowOverlap(allowOverlap: Boolean) = this
        fun ignoreCameraPadding(ignoreCameraPadding: Boolean) = this
        fun allowOverlapWithPuck(allowOverlapWithPuck: Boolean) = this
        fun build() = ViewAnnotationOptions(point)
    }
}
