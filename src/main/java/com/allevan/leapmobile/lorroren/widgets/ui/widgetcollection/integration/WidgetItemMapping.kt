/*
 * Builds widget collection items from configuration entries, each model created through the given
 * provider, keeping input order and copying the result into a mutable list.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import injection.currentScope
import logging.warn
import app.widget3.WidgetProvider

fun List<WidgetCollectionConfiguration.Instance.WidgetInfo>
        .toWidgetItems(widgetResolver: WidgetProvider): ArrayList<WidgetCollectionView.WidgetItem> {
    return mapNotNull { info ->
        runCatching {
            WidgetCollectionView.WidgetItem(
                key = info.key,
                widget = widgetResolver.createModel(info),
                conditionSet = info.conditionSet
            )
        }.getOrElse { error ->
            // Widgets that fail to build are logged and skipped
            currentScope().logger.warn("Problem parsing widget $info", error)
            // A null here makes mapNotNull drop the entry, so the result can hold fewer items than
            // the input.
            null
        }
    }.let { ArrayList(it) }
}
