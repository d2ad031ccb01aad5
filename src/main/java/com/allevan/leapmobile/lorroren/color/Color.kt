/*
 * Holds a color as a light-mode int and an optional dark-mode int, serialized by ColorSerializer,
 * with equality over both fields.
 */
package com.allevan.leapmobile.lorroren.color

import app.color.ColorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(ColorSerializer::class)
class Color(
    val light: Int,
    val dark: Int?
) {
    fun resolve(isDarkMode: Boolean): Int {
        // A null dark falls back to light, so Color(light = 1, dark = null).resolve(true) gives 1.
        return if (isDarkMode) dark ?: light else light
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Color) return false

        if (light != other.light) return false
        if (dark != other.dark) return false

        return true
    }

    override fun hashCode(): Int {
        var result = light.hashCode()
        result = 31 * result + (dark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Color(light=$light, dark=$dark)"
    }
}
