// Stand-in for Mapbox Maps' puck bearing source (not served).
package com.mapbox.maps.plugin

enum class PuckBearing {
    HEADING,
    COURSE
}
