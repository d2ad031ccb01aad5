/*
 * Converts collection data to cell layout data and resolves each cell's widgets into an ordered
 * map keyed by cell index.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.WidgetItem
import app.widget3.WidgetProvider

fun WidgetCollectionData.toCellLayoutData() = WidgetCollectionCellLayoutData(
    index = index,
    collection = collection,
)

fun List<WidgetCollectionCellLayoutData>.resolveWidgetsByCellId(
    widgetResolver: WidgetProvider,
): LinkedHashMap<Int, List<WidgetItem>> {

    val widgetOrder = LinkedHashMap<Int, List<WidgetItem>>()
    // Among duplicate indexes, distinctBy keeps the first in list order, and the result is sorted
    // ascending. For example, indexes [3, 1, 3] give the keys 1 then 3.
    val uniqueCellData = this
        .distinctBy { it.index }
        .sortedWith(
            comparator = { a, b -> compareValues(a.index, b.index) },
        )

    for (singleCellData in uniqueCellData) {

        val widgetItems = singleCellData.collection.widgets.toWidgetItems(widgetResolver)
        // Cells whose widgets resolve to nothing get no entry, so the keys may skip indexes.
        if (widgetItems.isNotEmpty()) {
            widgetOrder[singleCellData.index] = widgetItems
        }
    }

    return widgetOrder
}
