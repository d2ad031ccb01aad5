package com.allevan.leapmobile.core.location.recipe

import android.location.Location
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A circular area of the Location recipe: the device is inside while its distance to the
 * [center] is at most [radius] metres.
 */
@Serializable
data class Region(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
) {
    @Transient
    val center: Location = Location("region").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
