/*
 * Pairs a nullable location with a home-screen load flag defaulting to false.
 */
package com.dranotix.prepurchase.internal

import com.dranotix.prepurchase.data.Location

data class UpdateLocationInfo(
    val location: Location?,
    val shouldLoadHomeScreen: Boolean = false
)
