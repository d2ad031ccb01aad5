package com.allevan.event.performers.widgets

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

/**
 * Decoding fails without performers or onPerformerTap; only title may be omitted.
 */
@Serializable
data class PerformerCollectionWidgetParameters(
    val title: String? = null,
    val performers: List<String>,
    val onPerformerTap: String,
) : ApiPayload<PerformerCollectionWidgetParameters>
{
    override fun payloadSerializer(): KSerializer<PerformerCollectionWidgetParameters>  = serializer()
}
