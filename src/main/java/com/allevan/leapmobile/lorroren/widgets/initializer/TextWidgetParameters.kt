/*
 * Serializable parameters for a text widget that hold a single required string; serializer()
 * returns the generated serializer to meet the ComponentSerializable contract.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class TextWidgetParameters(
    public val text: String,
) : ComponentSerializable<TextWidgetParameters> {

    override fun serializer(): KSerializer<TextWidgetParameters> {
        return TextWidgetParameters.serializer()
    }
}
