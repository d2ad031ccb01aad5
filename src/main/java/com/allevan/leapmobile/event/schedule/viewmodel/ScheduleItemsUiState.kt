/*
 * Models the schedule items screen as either Content, which holds the loaded items, or ItemsEmpty,
 * which forwards its texts, image, top widgets and screen name to EmptyState.
 */
package com.allevan.leapmobile.event.schedule.viewmodel

import com.allevan.leapmobile.lorroren.empty.EmptyState
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration

/**
 * User-interface state of schedule items
 */
sealed interface ScheduleItemsUiState {
    /**
     * The element type of items is unchecked, so readers must cast the elements themselves.
     */
    data class Content internal constructor(val items: ArrayList<*>) : ScheduleItemsUiState
    class ItemsEmpty internal constructor(
        title: String,
        subtitle: String,
        imageName: String,
        topWidgetCollection: WidgetCollectionConfiguration.Instance,
        screenName: String,
    ) : EmptyState(title, subtitle, imageName, topWidgetCollection, screenName),
        ScheduleItemsUiState
}
