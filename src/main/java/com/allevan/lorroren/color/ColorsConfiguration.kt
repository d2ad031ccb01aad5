/*
 * Wraps the default theme as a serializable configuration. serializer() returns the generated
 * serializer so code that works with ComponentSerializable can encode and decode it.
 */
package com.allevan.lorroren.color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class ColorsConfiguration(
    val defaultTheme: ColorTheme,
) : ComponentSerializable<ColorsConfiguration> {
    override fun serializer(): KSerializer<ColorsConfiguration> = ColorsConfiguration.serializer()
}
