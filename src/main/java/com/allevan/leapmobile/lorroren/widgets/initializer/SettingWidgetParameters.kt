/*
 * Holds the serializable settings for a setting widget: a title label, an optional subtitle, and a
 * tap action pairing a route link with analytics.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import app.color.ColorSerializer
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.color.Color
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Subtitle has a default, so input may omit it.
 */
@Serializable
data class SettingWidgetParameters(
    val title: Label,
    val subtitle: Label? = null,
    val onTap: OnTap,
) : ComponentSerializable<SettingWidgetParameters> {

    // Hands out the generated serializer of this class
    override fun serializer(): KSerializer<SettingWidgetParameters> = SettingWidgetParameters.serializer()

    /**
     * The color is encoded by ColorSerializer and may be omitted as null.
     */
    @Serializable
    data class Label(
        val label: String,
        @Serializable(ColorSerializer::class)
        val color: Color? = null
    )

    /**
     * Neither field has a default, so decoding fails if either is missing.
     */
    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics
    )
}
