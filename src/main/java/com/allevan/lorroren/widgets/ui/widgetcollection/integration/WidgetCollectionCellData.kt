/*
 * Pairs a widget collection instance with an integer index in one kotlinx-serializable value.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class WidgetCollectionCellData(
    val index: Int,
    val collection: WidgetCollectionConfiguration.Instance,
)
