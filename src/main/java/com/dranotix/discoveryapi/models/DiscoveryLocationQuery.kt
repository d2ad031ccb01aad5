package com.dranotix.discoveryapi.models

/**
 * A location filter of an event search: the point searched around, the radius and its unit
 * (TMDiscoveryQueryBuilder sends them as latlong, radius and unit).
 */
data class DiscoveryLocationQuery(
    val geoPoint: GeoPoint,
    val radius: Int,
    val unit: Unit = Unit.MILES
) {
    data class GeoPoint(val latitude: Double, val longitude: Double)

    enum class Unit(val value: String) {
        MILES("miles"),
        KILOMETERS("km")
    }
}
