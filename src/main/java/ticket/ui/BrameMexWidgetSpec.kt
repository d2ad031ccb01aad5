package ticket.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import analytics.widgetTapEvent
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.counter.CounterFactory
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters

class BrameMexWidgetSpec(
    val params: BrameMexWidgetParameters,
    val counterResolver: CounterFactory,
    val metricsService: MetricsTracker,
    val routeController: RouteController,
    val screenName: String,
    val origin: DialogFragment,
) : Widget {
    /**
     * Every spec of this type reports widget id 0.
     */
    override val widgetId: Int = 0

    /**
     * The count shows Int.MIN_VALUE until the effect writes the resolved value, which is 0 when no
     * counter is created.
     */
    override val dimensions: @Composable () -> Unit = {
        remember { mutableIntStateOf(Int.MIN_VALUE) }.also { countState ->
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the counter is resolved once when the widget enters
                // composition, not on each recomposition.
                BrameMexWidgetEffect(
                    spec = this@BrameMexWidgetSpec,
                    count = countState,
                )()
            }
            // Recomposes when the effect writes countState; a click opens the route link, then is
            // tracked with its analytics name.
            BrameMexWidgetContent(
                params = params,
                count = countState.intValue,
                onClick = {
                    routeController.showFragment(origin, params.onTap.routeLink)
                    metricsService.track(WidgetEventAnalytics(EventName.widgetTapEvent(), WidgetAnalyticsParams.buildAnalytics(
                        "title_counter_widget", params.onTap.analytics.itemName, screenName, null)))
                },
                modifier = Modifier,
            )
        }
    }
}
