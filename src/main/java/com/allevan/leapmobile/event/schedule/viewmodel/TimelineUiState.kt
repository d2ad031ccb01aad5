/*
 * Models the timeline screen as either Content, which holds timeline adapter items, or
 * TimelineEmpty, which forwards title, subtitle, image name, top widgets and screen name to
 * EmptyState. Both constructors are internal to the module.
 */
package com.allevan.leapmobile.event.schedule.viewmodel

import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import com.allevan.leapmobile.lorroren.empty.EmptyState
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration

/**
 * User-interface state of the Timeline
 */
sealed interface TimelineUiState {
    data class Content internal constructor(val items: List<TimelineAdapter.TimelineItem>) : TimelineUiState
    class TimelineEmpty internal constructor(
        title: String,
        subtitle: String,
        imageName: String,
        topWidgetCollection: WidgetCollectionConfiguration.Instance,
        screenName: String,
    ) : EmptyState(title, subtitle, imageName, topWidgetCollection, screenName),
        TimelineUiState
}
