package com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.banner.compose.BannerContent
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
     * Always returns the same lambda, created once at construction.
     */
    override fun getDimensions(): @Composable () -> Unit {
        return view
    }

    /**
     * Every instance reports 0.
     */
    override fun getWidgetId(): Int {
        return 0
    }

    /**
     * Nullable parameters, metrics tracker and route controller go to BannerContent as given.
     */
    private val view =
        @Composable {
            BannerContent(origin, parameters, metricsTracker, screenName, routeController)
        }
}
