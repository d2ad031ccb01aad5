/*
 * Serializable parameters for a debug info widget: a list of labelled info keys and an optional
 * route with its sequence.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class DebugInfoWidgetParameters(
    val morseRoute: MorseRoute? = null,
    val infos: List<Info>,
) : ComponentSerializable<DebugInfoWidgetParameters> {

    /**
     * Returns the companion serializer that kotlinx.serialization generates, so code holding a
     * ComponentSerializable can encode this class.
     */
    override fun serializer(): KSerializer<DebugInfoWidgetParameters> = DebugInfoWidgetParameters.serializer()

    @Serializable
    data class MorseRoute(
        val routeLink: String,
        val sequence: String,
    )

    @Serializable
    data class Info(
        val type: String,
        val label: String? = null,
        val key: String,
    ) {
        // Shorthand for an entry of type "computed" with no label, built from the key alone.
        constructor(key: String) : this("computed", null, key)
    }

}
