// Stand-in for Mapbox Maps' CameraOptions (not served): the camera fields to change, null for those left as they are.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions private constructor(val center: Point?, val zoom: Double?, val bearing: Double?, val pitch: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, zoom, bearing, pitch)
    }
}
