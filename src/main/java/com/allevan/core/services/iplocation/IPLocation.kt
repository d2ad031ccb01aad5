/*
 * Serializable value with a country, a continent and the RestrictedArea value the restricted-area
 * condition compares against.
 */
package com.allevan.core.services.iplocation

import kotlinx.serialization.Serializable

@Serializable
data class IPLocation(
    val country: String,
    val continent: String,
    val location: RestrictedArea
)
