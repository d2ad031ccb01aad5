/*
 * Holds optional colors for a button widget's background, border, title and image, encodable
 * through ComponentSerializable.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * With default decoding settings, these nullable fields have no defaults, so each key must still
 * appear, possibly as null.
 */
@Serializable
data class ButtonWidgetColors(
    val background: Color?,
    val border: Color?,
    val title: Color?,
    val image: Color?,
) : ComponentSerializable<ButtonWidgetColors> {
    /**
     * Returns the generated serializer so ComponentSerializable can encode these colors.
     */
    override fun serializer(): KSerializer<ButtonWidgetColors> = Companion.serializer()
}
