/*
 * Models the two kinds of performer list rows: a widget collection identified by an Int key, and a
 * performer card identified by a String item id with nullable display fields. Both kinds define
 * equals and hashCode by hand over all their fields, which the diff callback relies on when it
 * compares row contents. Both return the same polymorphic serializer, built for the interface
 * rather than the concrete class.
 */
package com.allevan.leapmobile.event.performers.ui

import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import app.serialization.ComponentSerializable
import favorites.manager.ItemWithId as OrderActionTransferUnavailableCallback
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

sealed interface PerformersListItem : ComponentSerializable<PerformersListItem> {

    /**
     * The key is the identity used across list updates; the widgets are the content.
     */
    class WidgetCollectionItem(val key: Int, val widgets: List<WidgetCollectionView.WidgetItem>) : PerformersListItem {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WidgetCollectionItem) return false
            // Widget lists compare element by element through List equality, so order matters.
            if (key != other.key) return false
            if (widgets != other.widgets) return false
            return true
        }

        /**
         * Consistent with equals; for example, key 2 with an empty widget list gives 31 * 2 + 1 =
         * 63.
         */
        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + widgets.hashCode()
            return result
        }

        override fun serializer(): KSerializer<PerformersListItem> = PolymorphicSerializer(PerformersListItem::class)

        override fun toString(): String {
            return "WidgetCollectionHolder(key=$key, widgets=$widgets)"
        }
    }

    /**
     * isFavorite is nullable, and equals treats null as different from false.
     */
    class PerformerCard(
        val isFavorite: Boolean?,
        val order: Int?,
        override val itemId: String,
        val name: String?,
        val subtitle: String?,
        val photo: String?,
    ) : PerformersListItem, OrderActionTransferUnavailableCallback<String> {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PerformerCard) return false

            // All six fields take part, so two cards with the same id but different photo or order
            // are unequal.
            if (itemId != other.itemId) return false
            if (name != other.name) return false
            if (subtitle != other.subtitle) return false
            if (photo != other.photo) return false
            if (order != other.order) return false
            if (isFavorite != other.isFavorite) return false

            return true
        }

        override fun hashCode(): Int {
            // Each null field contributes 0, matching how equals treats two nulls as equal.
            var result = itemId.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (photo?.hashCode() ?: 0)
            result = 31 * result + (order?.hashCode() ?: 0)
            result = 31 * result + (isFavorite?.hashCode() ?: 0)
            return result
        }

        override fun serializer(): KSerializer<PerformersListItem> = PolymorphicSerializer(PerformersListItem::class)

        override fun toString(): String {
            return "Card(itemId=$itemId, name=$name, subtitle=$subtitle, photo=$photo, order=$order, isFavorite=$isFavorite)"
        }

    }
}
