/*
 * Pairs required default colors with an optional raw JSON override object, which is null when the
 * key is missing.
 */
package com.allevan.lorroren.color

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class ColorTheme(
    @SerialName("default")
    val default: DefaultColors,
    @SerialName("override")
    val `override`: JsonObject? = null,
)
