/*
 * Describes a card collection widget's parameters as serializable data: an optional title and a
 * required list of items, each with its style, labels, tap string and analytics. Only the outer
 * class implements ComponentSerializable; the nested types are serialized as its fields.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class CardCollectionWidgetParameters(
    val title: String? = null,
    val items: List<Item>,
) : ComponentSerializable<CardCollectionWidgetParameters> {

    /**
     * Hands back the generated serializer, so ComponentSerializable can encode and decode this type.
     */
    override fun serializer(): KSerializer<CardCollectionWidgetParameters> = Companion.serializer()

    /**
     * Fields without defaults (style, accessibilityLabel, analytics) must be present in decoded
     * input, while nullable ones default to null when absent.
     */
    @Serializable
    public data class Item(
        val style: Style,
        val label: String? = null,
        val accessibilityLabel: String,
        val onTap: String? = null,
        val analytics: Analytics,
    )

    @Serializable
    public data class Style(
        val type: CardCollectionItemStyle,
        val backgroundImage: String? = null,
        val icon: String? = null,
    )

    /**
     * Only itemName is required; itemId may be omitted.
     */
    @Serializable
    public data class Analytics(
        val itemName: String,
        val itemId: String? = null,
    )
}
