/*
 * Top-level serializable colors configuration holding one default ColorTheme and returning its
 * generated serializer through ComponentSerializable.
 */
package com.allevan.leapmobile.lorroren.color

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class ColorsConfiguration(
    val defaultTheme: ColorTheme
) : ComponentSerializable<ColorsConfiguration> {
    override fun serializer(): KSerializer<ColorsConfiguration> = ColorsConfiguration.serializer()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorsConfiguration) return false

        if (defaultTheme != other.defaultTheme) return false

        return true
    }

    override fun hashCode(): Int {
        // With one field, its hash alone matches the equals check.
        return defaultTheme.hashCode()
    }

    override fun toString(): String {
        return "ColorsConfiguration(defaultTheme=$defaultTheme)"
    }
}
