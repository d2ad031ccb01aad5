package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * Observes the layout of [lazyListState] and, on every layout change, reports to
 * [moduleViewAnalyticsState] each visible item whose entry in [ordersListItems] has a
 * module index. The reported value is the item's list index.
 */
internal suspend fun trackModuleViews(
    lazyListState: LazyListState,
    ordersListItems: List<OrdersListItem>,
    moduleViewAnalyticsState: ModuleViewAnalyticsState,
) {
    // Runs until the calling coroutine is cancelled. Each layout change reports every visible
    // module item again, and nothing here removes repeats.
    snapshotFlow { lazyListState.layoutInfo }.collect { layoutInfo ->
        val viewportEnd = layoutInfo.viewportEndOffset
        val viewportStart = layoutInfo.viewportStartOffset

        layoutInfo.visibleItemsInfo.forEach { itemInfo ->
            val itemStart = itemInfo.offset
            val itemEnd = itemInfo.offset + itemInfo.size
            // An item counts if it overlaps the viewport by at least one pixel. With viewport
            // 0..1000, an item at offset -200 of size 200 ends at 0 and is skipped, while one at
            // offset 990 counts.
            val isVisible = itemEnd > viewportStart && itemStart < viewportEnd

            if (isVisible) {
                // getOrNull skips a layout index with no matching entry instead of throwing.
                val item = ordersListItems.getOrNull(itemInfo.index)
                val moduleIndex = if (item?.moduleIndex != null) {
                    itemInfo.index
                } else {
                    null
                }

                if (moduleIndex != null) {
                    moduleViewAnalyticsState.trackModuleViewed(itemInfo.index)
                }
            }
        }
    }
}
