/*
 * Serializable theme pairing default colors, read from the JSON key "default", with an optional
 * raw JSON object of overrides kept unparsed. Equality and hashing cover both fields.
 */
package com.allevan.leapmobile.lorroren.color

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class ColorTheme(
    @SerialName("default")
    val defaultColors: DefaultColors,
    val override: JsonObject? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorTheme) return false

        if (defaultColors != other.defaultColors) return false
        if (override != other.override) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultColors.hashCode()
        // A missing override hashes as 0, which keeps hashCode consistent with equals.
        result = 31 * result + (override?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ColorTheme(default=$defaultColors, override=$override)"
    }
}
