/*
 * Declares serializable parameters: an optional route-and-sequence pair plus a required list of
 * entries, each with a type, a key and an optional label.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent when decoding, but infos has no default, so input that
 * lacks it fails.
 */
@Serializable
data class DebugInfoWidgetParameters(
    val morseRoute: MorseRoute? = null,
    val infos: List<Info>,
) : ComponentSerializable<DebugInfoWidgetParameters> {

    /**
     * Returns the plugin-generated serializer for this class, as ComponentSerializable requires.
     */
    override fun serializer(): KSerializer<DebugInfoWidgetParameters> {
        return Companion.serializer()
    }

    @Serializable
    data class Info(
        val type: String,
        val label: String? = null,
        val key: String,
    )

    @Serializable
    data class MorseRoute(
        val routeLink: String,
        val sequence: String,
    )
}
