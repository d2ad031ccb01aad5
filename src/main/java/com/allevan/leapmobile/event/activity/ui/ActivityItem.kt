/*
 * Models the two kinds of row in the activities list: a card that can be a favourite, identified
 * by itemId, and a holder of widgets, identified by key.
 */
package com.allevan.leapmobile.event.activity.ui

import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import favorites.manager.ItemWithId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import app.serialization.ComponentSerializable

sealed interface ActivityItem : ComponentSerializable<ActivityItem> {
    data class Card(
        override val itemId: Long,
        val name: String,
        val subtitle: String?,
        val photo: String?,
        val order: Int?,
        val isFavorite: Boolean?
    ): ActivityItem, ItemWithId<Long> {
        /**
         * Both variants return the polymorphic serializer of ActivityItem, so encoding records
         * which variant was written.
         */
        override fun serializer(): KSerializer<ActivityItem> = PolymorphicSerializer(ActivityItem::class)
    }

    data class WidgetCollectionHolder(val key: Int, val widgets: List<WidgetCollectionView.WidgetItem>): ActivityItem {
        override fun serializer(): KSerializer<ActivityItem> = PolymorphicSerializer(ActivityItem::class)
    }
}
