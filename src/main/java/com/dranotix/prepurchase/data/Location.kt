package com.dranotix.prepurchase.data

/**
 * A location the discovery page reports (appviewLocationDidChange, read by Gson) or the host app
 * answers a location request with: coordinates, country and the market it falls in.
 */
data class Location(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val countryCode: String = "",
    val marketName: String = "",
    val localizedName: String = "",
    val marketID: String = ""
)
