/*
 * Serializable holder of one mutable flag recording whether registration happened.
 */
package com.allevan.pelvalia.models

import kotlinx.serialization.Serializable

@Serializable
@Suppress("CanBeParameter")
data class Registration(
    var isRegistered: Boolean
)
