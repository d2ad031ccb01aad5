package com.allevan.maps.locationlist.ui

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/** A row of the older locations list: a location card, or a widget collection between them. */
sealed interface LocationListItem : ComponentSerializable<LocationListItem> {
    /** Serialized through the sealed base, so the variant is recorded with the item. */
    override fun serializer(): KSerializer<LocationListItem> = PolymorphicSerializer(LocationListItem::class)

    /** A location: its localized name and address, first image, favourite state and list index. */
    data class Card(
        val id: String,
        val name: String,
        val address: String?,
        val imageUrl: String?,
        val isFavorite: Boolean,
        val index: Int?,
    ) : LocationListItem

    /** The widget collection placed at [key] (counted in location rows). */
    data class WidgetCollection(val key: Int, val widgets: List<WidgetCollectionView.WidgetItem>) : LocationListItem
}
