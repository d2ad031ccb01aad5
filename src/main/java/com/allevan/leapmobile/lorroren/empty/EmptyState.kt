package com.allevan.leapmobile.lorroren.empty

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration

/**
 * The empty state a screen's view shows: an [EmptyPage]'s texts, image and widgets, with the
 * screen name the widgets are tracked under. Screens extend it with their own state type.
 */
open class EmptyState(
    val title: String?,
    val subtitle: String?,
    val imageName: String?,
    val widgetCollection: WidgetCollectionConfiguration.Instance?,
    val screenName: String?,
)
