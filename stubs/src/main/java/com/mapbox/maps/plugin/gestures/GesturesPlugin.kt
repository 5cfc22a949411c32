// Stand-in for Mapbox Maps' gestures plug-in (not served): tells the move listeners of a drag on the map view.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import java.util.concurrent.CopyOnWriteArrayList

class GesturesPlugin internal constructor() {
    private val detector = MoveGestureDetector()
    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()

    var focalPoint: ScreenCoordinate? = null

    fun addOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners.add(onMoveListener)
    }

    fun removeOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners.remove(onMoveListener)
    }

    internal fun moveBegin() = moveListeners.forEach { it.onMoveBegin(detector) }

    /** True when a listener consumed the move, which then leaves the camera where it is. */
    internal fun move(): Boolean = moveListeners.map { it.onMove(detector) }.any { it }

    internal fun moveEnd() = moveListeners.forEach { it.onMoveEnd(detector) }
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin
