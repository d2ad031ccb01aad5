/*
 * Pairs an index with a collection instance, matching WidgetCollectionCellLayoutData field for
 * field but as a distinct type.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

/**
 * Encodes as an object keyed by the property names index and collection.
 */
@Serializable
data class WidgetCollectionData(
    val index: Int,
    val collection: WidgetCollectionConfiguration.Instance,
)
