/*
 * Wraps one string as serializable widget parameters; serializer() returns the kotlinx-generated
 * serializer for ComponentSerializable callers.
 */
package com.allevan.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class TextWidgetParameters(
    val text: String,
) : ComponentSerializable<TextWidgetParameters> {

    override fun serializer(): KSerializer<TextWidgetParameters> = TextWidgetParameters.serializer()
}
