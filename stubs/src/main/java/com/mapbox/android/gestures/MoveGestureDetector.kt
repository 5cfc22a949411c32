// Stand-in for Mapbox's gestures library move detector (not served): the drag handed to move listeners.
package com.mapbox.android.gestures

class MoveGestureDetector internal constructor()
