package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.navigation.route.RouteSerializer
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Only image and analytics are required; missing optional fields decode as null. onTap goes
 * through RouteSerializer instead of the generated serializer.
 */
@Serializable
data class ImageWidgetParameters(
    val image: Image,
    val accessibilityLabel: String? = null,
    val analytics: ItemNameAnalytics,
    @Serializable(with = RouteSerializer::class)
    val onTap: Route? = null,
) : ComponentSerializable<ImageWidgetParameters> {
    /**
     * Image entity
     */
    @Serializable
    data class Image(
        /**
         * Resource name for the image, based on light uiMode
         */
        val light: String,
        /**
         * Resource name for the image, based on dark uiMode
         */
        val dark: String? = null,
    )

    /**
     * Exposes the generated companion serializer through the ComponentSerializable contract.
     */
    override fun serializer(): KSerializer<ImageWidgetParameters> = Companion.serializer()
}
