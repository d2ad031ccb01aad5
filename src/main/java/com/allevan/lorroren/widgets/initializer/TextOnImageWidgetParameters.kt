/*
 * Serializable parameters pairing an image name with a colored title, optional colored body,
 * optional tap target (route link plus analytics) and accessibility label; serializer() hands the
 * kotlinx-generated serializer to ComponentSerializable callers.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class TextOnImageWidgetParameters(
    val imageName: String,
    val title: Text,
    val body: Text? = null,
    val onTap: OnTap? = null,
    val accessibilityLabel: String? = null,
) : ComponentSerializable<TextOnImageWidgetParameters> {

    @Serializable
    public data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )

    @Serializable
    public data class Text(
        val text: String,
        val color: Color,
    )

    override fun serializer(): KSerializer<TextOnImageWidgetParameters> = TextOnImageWidgetParameters.serializer()
}
