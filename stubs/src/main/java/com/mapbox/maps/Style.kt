// Stand-in for Mapbox Maps' Style (not served): the style URI a map loaded; nothing is drawn from it.
package com.mapbox.maps

class Style internal constructor(val styleURI: String) {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    companion object {
        const val STANDARD = "mapbox://styles/mapbox/standard"
    }
}
