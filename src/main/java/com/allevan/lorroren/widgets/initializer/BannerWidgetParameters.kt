/*
 * Describes a banner widget's parameters as a kotlinx-serialization tree: a title, an optional
 * subtitle and an optional button whose tap target carries a route link and analytics data.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Subtitle and button default to null, so input without those keys still decodes, while a missing
 * title fails.
 */
@Serializable
data class BannerWidgetParameters(
    val title: String,
    val subtitle: String? = null,
    val button: Button? = null,
) : ComponentSerializable<BannerWidgetParameters> {
    @Serializable
    data class Image(
        val light: String,
        val dark: String? = null,
    )

    /**
     * No button field has a default, so each must be present once a button is given.
     */
    @Serializable
    data class Button(
        val text: String,
        val icon: String,
        val onTap: OnTap,
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )

    /**
     * Returns the generated serializer so ComponentSerializable can encode this type.
     */
    override fun serializer(): KSerializer<BannerWidgetParameters> = Companion.serializer()
}
