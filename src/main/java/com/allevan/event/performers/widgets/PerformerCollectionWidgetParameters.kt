/*
 * Holds a widget's optional title, its performer strings and a tap-action string as one
 * serializable value.
 */
package com.allevan.event.performers.widgets

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Only title has a default, so decoding fails when performers or onPerformerTap is missing.
 */
@Serializable
data class PerformerCollectionWidgetParameters(
    val title: String? = null,
    val performers: List<String>,
    val onPerformerTap: String,
) : ComponentSerializable<PerformerCollectionWidgetParameters>
{
    /**
     * Hands out the generated serializer so code holding only ComponentSerializable can encode or
     * decode this class.
     */
    override fun serializer(): KSerializer<PerformerCollectionWidgetParameters>  = PerformerCollectionWidgetParameters.serializer()
}
