/*
 * Serializable pair of optional light and dark color strings used as a color override; either may
 * be omitted from the input and then is null. Equality compares both strings, and hashCode counts
 * a null as 0.
 */
package com.allevan.leapmobile.lorroren.color

import kotlinx.serialization.Serializable

@Serializable
class OverrideColor(
    val light: String? = null,
    val dark: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverrideColor) return false

        if (light != other.light) return false
        if (dark != other.dark) return false

        return true
    }

    override fun hashCode(): Int {
        var result = light?.hashCode() ?: 0
        result = 31 * result + (dark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OverrideColor(light=$light, dark=$dark)"
    }
}
