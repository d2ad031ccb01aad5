/*
 * Carries an optional widget title and subtitle. Both default to null, so either JSON key may be
 * missing when decoding.
 */
package com.allevan.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class TitleSubtitleWidgetParameters(
    val title: String? = null,
    val subtitle: String? = null,
) : ComponentSerializable<TitleSubtitleWidgetParameters> {
    override fun serializer(): KSerializer<TitleSubtitleWidgetParameters> = Companion.serializer()
}
