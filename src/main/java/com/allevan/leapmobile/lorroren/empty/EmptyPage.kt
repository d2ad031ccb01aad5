package com.allevan.leapmobile.lorroren.empty

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

/**
 * What a screen shows in place of an empty list, as its recipe gives it: a title and subtitle
 * (localization keys), an image name and, optionally, a widget collection under them.
 */
@Serializable
data class EmptyPage(
    val title: String? = null,
    val subtitle: String? = null,
    val imageName: String? = null,
    val widgetCollection: WidgetCollectionConfiguration.Instance? = null,
)
