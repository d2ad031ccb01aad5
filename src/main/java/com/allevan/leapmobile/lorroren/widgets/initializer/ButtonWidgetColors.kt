/*
 * Holds four optional button colors, each read and written through ColorSerializer rather than a
 * default serializer, and none given a default value.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import app.color.ColorSerializer
import com.allevan.leapmobile.lorroren.color.Color
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ButtonWidgetColors(
    @Serializable(with = ColorSerializer::class)
    val background: Color?,
    @Serializable(with = ColorSerializer::class)
    val border: Color?,
    @Serializable(with = ColorSerializer::class)
    val title: Color?,
    @Serializable(with = ColorSerializer::class)
    val image: Color?
) : ComponentSerializable<ButtonWidgetColors>{
    /**
     * Exposes the generated serializer, which applies ColorSerializer to every color field,
     * through ComponentSerializable.
     */
    override fun serializer(): KSerializer<ButtonWidgetColors> = ButtonWidgetColors.serializer()
}
