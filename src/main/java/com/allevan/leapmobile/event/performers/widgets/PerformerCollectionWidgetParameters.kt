/*
 * Holds a widget's optional title, performer string list and tap string, serializable through the
 * plugin-generated serializer.
 */
package com.allevan.leapmobile.event.performers.widgets

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PerformerCollectionWidgetParameters(
    val title: String? = null,
    val performers: List<String>,
    val onPerformerTap: String,
) : ComponentSerializable<PerformerCollectionWidgetParameters> {
    /**
     * Returns the generated companion serializer, so code that only sees the ComponentSerializable
     * interface can encode this exact type.
     */
    override fun serializer(): KSerializer<PerformerCollectionWidgetParameters> = Companion.serializer()
}
