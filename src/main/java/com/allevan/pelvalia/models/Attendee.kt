/*
 * Serializable attendee record with one optional postal code, null by default.
 */
package com.allevan.pelvalia.models

import kotlinx.serialization.Serializable

@Serializable
@Suppress("CanBeParameter")
data class Attendee(
    var postalCode: String? = null,
)
