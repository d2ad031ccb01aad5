/*
 * Fills the detail screen's widget collection for one zone key. Widgets are mapped only when the
 * provider has no cached items. An unknown key maps an empty list, and that empty result is cached
 * too. The items are then handed to createWidgetItemsFlow with 16 dp spacing converted to pixels.
 */
package com.allevan.event.activity.ui

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetItemMapper
import d70.f
import units.DimensionUtils

suspend fun DetailFragment<*>.setupWidgetCollectionView(primaryZoneWidgetKey: String) {
    binding.detailWidgetCollectionView.apply {
        val provider = widgetCollectionProvider
        // Widget items are mapped once and then cached on the provider
        var mappedItems = provider.cachedItems
        if (mappedItems == null) {
            val widgets = provider.configuration.findInstance(primaryZoneWidgetKey)?.widgets ?: emptyList()
            mappedItems = WidgetItemMapper.map(widgets, provider.mappingContext)
            provider.cachedItems = mappedItems
        }
        this.createWidgetItemsFlow(
            items = mappedItems,
            fragment = this@setupWidgetCollectionView,
            key = screenName,
            spacing = DimensionUtils.dpToPx(16),
            offset = 0
        ).f()
    }
}
