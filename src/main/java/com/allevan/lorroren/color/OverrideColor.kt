/*
 * Optional light and dark color strings, each null when not given.
 */
package com.allevan.lorroren.color

import kotlinx.serialization.Serializable

@Serializable
internal data class OverrideColor(
    val light: String? = null,
    val dark: String? = null,
)
