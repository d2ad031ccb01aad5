/*
 * Draws the same banner as `BannerWidgetLayout`, but as a `Widget` built entirely from constructor
 * arguments instead of a `bind` call. `dimensions` exposes a composable that maps the parameters
 * to a `BannerState` and calls `BannerContent`. The button's tap shows the route link's fragment
 * through the route controller and then records a widget tap event with the button's analytics
 * item name and the given screen name.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget

import analytics.widgetTapEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetParameters
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget

class BannerWidgetView(
    origin: DialogFragment,
    parameters: BannerWidgetParameters?,
    metricsTracker: MetricsTracker?,
    screenName: String,
    routeController: RouteController?
) : Widget {

    /**
     * Returns the same `view` lambda on every read.
     */
    override val dimensions: @Composable () -> Unit
        get() = view

    /**
     * Every instance reports id 0.
     */
    override val widgetId: Int
        get() = 0

    /**
     * Without parameters nothing is drawn; a missing tracker or route controller skips that step
     * of the button's tap (open the route link, then track the tap).
     */
    private val view: @Composable () -> Unit =
        @Composable {
            parameters?.let { params ->
                BannerContent(
                    BannerState(params.title, params.subtitle, params.button?.let { button ->
                        BannerState.Button(button.text, button.accessibilityLabel, button.icon) {
                            // Navigation runs before tracking, matching the order in
                            // `BannerWidgetLayout.openButton`.
                            routeController?.showFragment(origin, button.onTap.routeLink)
                            metricsTracker?.track(
                                WidgetEventAnalytics(
                                    EventName.widgetTapEvent(),
                                    WidgetAnalyticsParams.buildAnalytics("banner_widget", button.onTap.analytics.itemName, screenName, null),
                                )
                            )
                        }
                    }),
                    Modifier,
                )
            }
        }
}
