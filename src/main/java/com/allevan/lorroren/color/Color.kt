/*
 * Pairs a light color int with an optional dark one, encoded entirely by ColorSerializer.
 */
package com.allevan.lorroren.color

import colorserialization.ColorSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ColorSerializer::class)
public data class Color(
    val light: Int,
    val dark: Int?,
)
