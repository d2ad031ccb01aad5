/*
 * Holds an index alongside one widget collection instance as a single serializable value.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

/**
 * Compiles only if WidgetCollectionConfiguration.Instance also has a kotlinx serializer.
 */
@Serializable
data class WidgetCollectionCellLayoutData(
    val index: Int,
    val collection: WidgetCollectionConfiguration.Instance,
)
