/*
 * Only location is required; pagetoken and radius fall back to defaults, with radius at 1000.
 */
package com.drasavan.guide.data.api.request

data class MapNearbyInfoRequest(
    val location: String,
    val searchText: String?,
    val pagetoken: String = "",
    val radius: Int = 1000,
)
