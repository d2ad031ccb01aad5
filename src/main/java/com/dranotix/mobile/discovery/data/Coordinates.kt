package com.dranotix.mobile.discovery.data

/**
 * The user's position the web view sends in its X-Appview-Data header. Written from its callers
 * for this build.
 */
data class Coordinates(val latitude: Double, val longitude: Double)
