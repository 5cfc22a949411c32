/*
 * Serializable coordinate pair; both values are nullable but default to 0.0.
 */
package com.drasavan.guide.data.bean

import java.io.Serializable

data class MapPointBean(val longitude: Double? = 0.0, val latitude: Double? = 0.0):Serializable
