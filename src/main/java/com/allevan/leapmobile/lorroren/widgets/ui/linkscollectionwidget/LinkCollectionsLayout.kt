package com.allevan.leapmobile.lorroren.widgets.ui.linkscollectionwidget

import analytics.widgetTapEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetParameters
import conditionchecker.ConditionChecker
import injection.currentScope
import norrovex.LinksCollectionWidget

/**
 * The links of [params] whose conditions hold, in a row under [title]; a tap opens the link's
 * route, then is tracked with its analytics name.
 */
@Composable
internal fun LinkCollectionsLayout(
    title: String?,
    params: LinksCollectionWidgetParameters,
    screenName: String,
    origin: DialogFragment,
    conditionChecker: ConditionChecker,
    routeController: RouteController = remember { currentScope().resolve() },
    tracker: MetricsTracker = remember { currentScope().resolve() },
) {
    val links = params.links.filter { link -> link.conditionSet?.let(conditionChecker::evaluate) ?: true }
    LinksCollectionWidget(title, links, { link ->
        routeController.showFragment(origin, link.onTap)
        tracker.track(
            WidgetEventAnalytics(
                EventName.widgetTapEvent(),
                WidgetAnalyticsParams.buildAnalytics(
                    LinksCollectionWidgetInitializer.LINKS_WIDGET_NAME, link.analytics.itemName, screenName, null,
                ),
            )
        )
    }, Modifier)
}

/** The links collection as a widget of the collection's list. */
class LinksCollectionWidgetView(
    origin: DialogFragment,
    params: LinksCollectionWidgetParameters,
    tracker: MetricsTracker,
    screenName: String,
    conditionChecker: ConditionChecker,
    routeController: RouteController,
) : Widget {
    override val widgetId: Int = 0

    override val dimensions: @Composable () -> Unit = {
        LinkCollectionsLayout(params.title, params, screenName, origin, conditionChecker, routeController, tracker)
    }
}
