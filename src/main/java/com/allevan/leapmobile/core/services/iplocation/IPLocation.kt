/*
 * Serializable record of a country, a continent and a RestrictedArea location.
 */
package com.allevan.leapmobile.core.services.iplocation

import kotlinx.serialization.Serializable

@Serializable
data class IPLocation(
        val country: String,
        val continent: String,
        val location: RestrictedArea
)
