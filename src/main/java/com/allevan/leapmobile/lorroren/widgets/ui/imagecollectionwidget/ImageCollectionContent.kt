/*
 * Connects the image collection layout to its Compose content. The layout, as the extension
 * receiver, supplies the widget category and redirect. This file filters the items and wires up
 * tap tracking.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.imagecollectionwidget

import analytics.widgetTapEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.imagecollection.ImageCollectionWidget
import app.metrics.MetricsTracker
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import conditionchecker.ConditionChecker
import injection.currentScope

/**
 * The collection's items whose conditions hold (an item without conditions always shows); a tap
 * on an item is tracked with its analytics name, then opens its route link.
 */
@Composable
internal fun ImageCollectionWidgetLayout.BindContentInner(
    params: ImageCollectionWidgetParameters,
    conditionChecker: ConditionChecker,
    screenName: String,
    origin: DialogFragment,
) {
    // Filtered once for each params and checker pair, not on every recomposition. A null
    // conditionSet keeps the item.
    val items = remember(params, conditionChecker) {
        params.items.filter { item -> item.conditionSet?.let(conditionChecker::evaluate) ?: true }
    }
    // On each tap, the tracker is resolved from the current scope at that moment. The tap is
    // tracked with a null item id, and only then does the layout redirect to the item's route.
    ImageCollectionWidget(
        title = params.title,
        items = items,
        onItemClick = { item ->
            currentScope().resolve<MetricsTracker>().track(
                WidgetEventAnalytics(
                    EventName.widgetTapEvent(),
                    WidgetAnalyticsParams.buildAnalytics(widgetCategory, item.onTap.analytics.itemName, screenName, null),
                )
            )
            redirect(origin, item.onTap.routeLink)
        },
        modifier = Modifier.fillMaxWidth(),
    )
}
