/*
 * Holds serializable parameters for a text-on-image widget: an image name, a required title, and
 * an optional body, tap action and accessibility label. The nested Text and OnTap types group
 * their own fields.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import app.color.ColorSerializer
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.color.Color
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class TextOnImageWidgetParameters(
    public val imageName: String,
    public val title: Text,
    public val body: Text? = null,
    public val onTap: OnTap? = null,
    public val accessibilityLabel: String? = null,
) : ComponentSerializable<TextOnImageWidgetParameters> {

    override fun serializer(): KSerializer<TextOnImageWidgetParameters> {
        return TextOnImageWidgetParameters.serializer()
    }

    @Serializable
    public data class Text(
        public val text: String,
        @Serializable(with = ColorSerializer::class)
        public val color: Color,
    )

    @Serializable
    public data class OnTap(
        public val routeLink: String,
        public val analytics: ItemNameAnalytics,
    )
}
