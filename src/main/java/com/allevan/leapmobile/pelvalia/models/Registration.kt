/*
 * Serializable wrapper around one mutable registration flag that has no default value.
 */
package com.allevan.leapmobile.pelvalia.models

import kotlinx.serialization.Serializable

@Serializable
data class Registration(
    var isRegistered: Boolean
)
