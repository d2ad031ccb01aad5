/*
 * Holds an optional title and subtitle for a widget, and exposes their generated serializer
 * through ComponentSerializable.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Both fields default to null, so JSON that lacks either key still decodes.
 */
@Serializable
data class TitleSubtitleWidgetParameters(
    val title: String? = null,
    val subtitle: String? = null,
) : ComponentSerializable<TitleSubtitleWidgetParameters> {
    override fun serializer(): KSerializer<TitleSubtitleWidgetParameters> {
        return Companion.serializer()
    }
}
