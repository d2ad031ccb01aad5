/*
 * Serializable banner content: title is required, while subtitle and button default to null when
 * missing from the input. A button's OnTap carries the route link and analytics used on tap.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class BannerWidgetParameters(
    val title: String,
    val subtitle: String? = null,
    val button: Button? = null,
) : ComponentSerializable<BannerWidgetParameters> {

    /**
     * Returns the generated serializer, so callers holding only the interface can encode or decode
     * this type.
     */
    override fun serializer(): KSerializer<BannerWidgetParameters> = BannerWidgetParameters.serializer()

    @Serializable
    data class Button(
        val text: String,
        val accessibilityLabel: String,
        val icon: String,
        val onTap: OnTap
    )

    @Serializable
    data class Image(
        val light: String,
        val dark: String? = null
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics
    )

}
