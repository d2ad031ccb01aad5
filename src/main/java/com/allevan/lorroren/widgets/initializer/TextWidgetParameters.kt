package com.allevan.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

/**
 * text has no default, so input without it fails to decode.
 */
@Serializable
public data class TextWidgetParameters(
    val text: String,
) : ApiPayload<TextWidgetParameters> {

    override fun getSerializer(): KSerializer<TextWidgetParameters> = serializer()
}
