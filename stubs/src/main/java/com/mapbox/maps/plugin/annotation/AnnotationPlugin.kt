// Stand-in for Mapbox Maps' annotation plug-in (not served): the annotation managers made on a map view.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class AnnotationPlugin internal constructor() {
    internal val managers = ArrayList<PointAnnotationManager>()

    /** The managers made on this map, in order. */
    val annotationManagers: List<PointAnnotationManager>
        get() = managers.toList()
}

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
