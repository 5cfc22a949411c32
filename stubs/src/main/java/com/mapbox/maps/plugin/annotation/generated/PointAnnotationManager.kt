// Stand-in for Mapbox Maps' point annotations (not served): markers kept in memory, not drawn.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotationManager internal constructor() {
    private val created = ArrayList<PointAnnotation>()

    /** The markers created, in order. */
    val annotations: List<PointAnnotation>
        get() = created.toList()

    fun create(option: PointAnnotationOptions): PointAnnotation {
        // Options without a point still give a marker here, with a null point, where Mapbox throws
        // for missing geometry.
        val annotation = PointAnnotation(created.size.toLong(), option.point, option.iconImage)
        created.add(annotation)
        return annotation
    }
}

class PointAnnotation internal constructor(val id: Long, val point: Point?, val iconImageBitmap: Bitmap?)

class PointAnnotationOptions {
    internal var point: Point? = null
    internal var iconImage: Bitmap? = null

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(iconImage: Bitmap) = apply { this.iconImage = iconImage }
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager().also { managers.add(it) }
