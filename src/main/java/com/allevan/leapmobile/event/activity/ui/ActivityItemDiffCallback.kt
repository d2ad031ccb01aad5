/*
 * Lets DiffUtil match old and new activity rows: cards are identified by itemId and widget holders
 * by key, and contents are compared by equality.
 */
package com.allevan.leapmobile.event.activity.ui

import androidx.recyclerview.widget.DiffUtil

internal class ActivityItemDiffCallback : DiffUtil.ItemCallback<ActivityItem>() {
    override fun areContentsTheSame(oldItem: ActivityItem, newItem: ActivityItem): Boolean {
        return if (oldItem is ActivityItem.Card && newItem is ActivityItem.Card)
            // Data-class equality covers all six fields, so a change in photo or order also counts
            // as changed content.
            oldItem == newItem && oldItem.isFavorite == newItem.isFavorite
        else if (oldItem is ActivityItem.WidgetCollectionHolder && newItem is ActivityItem.WidgetCollectionHolder)
            oldItem.widgets == newItem.widgets else true
    }

    override fun areItemsTheSame(oldItem: ActivityItem, newItem: ActivityItem): Boolean {
        return if (oldItem is ActivityItem.Card && newItem is ActivityItem.Card)
            oldItem.itemId == newItem.itemId
        else if (oldItem is ActivityItem.WidgetCollectionHolder && newItem is ActivityItem.WidgetCollectionHolder)
            // The classes always differ in this branch, so a card never matches a widget holder;
            // DiffUtil removes one and inserts the other.
            oldItem.key == newItem.key else oldItem::class == newItem::class
    }
}
