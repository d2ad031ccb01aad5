/*
 * Tells RecyclerView's DiffUtil how to match performer list rows from one list to the next: cards
 * match by item id and widget collections by key, and a matched row is rebound only when its
 * content compares unequal.
 */
package com.allevan.leapmobile.event.performers.ui

import androidx.recyclerview.widget.DiffUtil

internal class PerformerDiffCallback : DiffUtil.ItemCallback<PerformersListItem>() {

    override fun areItemsTheSame(oldItem: PerformersListItem, newItem: PerformersListItem): Boolean {
        return when {
            // A card and a widget collection never match each other, so changing a row's kind is
            // treated as a removal plus an insertion.
            oldItem is PerformersListItem.PerformerCard && newItem is PerformersListItem.PerformerCard ->
                oldItem.itemId == newItem.itemId
            oldItem is PerformersListItem.WidgetCollectionItem && newItem is PerformersListItem.WidgetCollectionItem ->
                oldItem.key == newItem.key
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: PerformersListItem, newItem: PerformersListItem): Boolean {
        return when {
            oldItem is PerformersListItem.PerformerCard && newItem is PerformersListItem.PerformerCard ->
                oldItem == newItem && oldItem.isFavorite == newItem.isFavorite
            oldItem is PerformersListItem.WidgetCollectionItem && newItem is PerformersListItem.WidgetCollectionItem ->
                oldItem.widgets == newItem.widgets
            else -> true
        }
    }
}
