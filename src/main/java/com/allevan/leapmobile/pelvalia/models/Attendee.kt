/*
 * Serializable record holding one mutable, nullable postal code that defaults to null.
 */
package com.allevan.leapmobile.pelvalia.models

import kotlinx.serialization.Serializable

@Serializable
data class Attendee(
    var postalCode: String? = null
)
