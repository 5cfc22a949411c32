// Stand-in for Mapbox's bindgen Expected (not served): a result whose value is null when there is none.
package com.mapbox.bindgen

class Expected<V> internal constructor(val value: V?)
