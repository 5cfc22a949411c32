// Stand-in for Mapbox Maps' view annotation option builders (not served).
package com.mapbox.maps.viewannotation

import com.mapbox.geojson.Geometry
import com.mapbox.maps.ViewAnnotationOptions

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry): ViewAnnotationOptions.Builder = apply { point = geometry }
