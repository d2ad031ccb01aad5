package ticket.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsService
import app.navigation3.RouteController
import app.widgets.indexed.WidgetSpec
import com.allevan.leapmobile.lorroren.counter.CounterFactory
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters

class BrameMexWidgetSpec(
    val params: BrameMexWidgetParameters,
    val counterResolver: CounterFactory,
    val metricsService: MetricsService,
    val routeController: RouteController,
    val screenName: String,
    val origin: DialogFragment,
) : WidgetSpec {
    /**
     * Every spec of this type reports widget id 0.
     */
    override val widgetId: Int = 0

    /**
     * The count shows Int.MIN_VALUE until the effect writes the resolved value, which is 0 when no
     * counter is created.
     */
    override val view: @Composable () -> Unit = {
        remember { mutableIntStateOf(Int.MIN_VALUE) }.also { countState ->
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the counter is resolved once when the widget enters
                // composition, not on each recomposition.
                BrameMexWidgetEffect(
                    spec = this@BrameMexWidgetSpec,
                    count = countState,
                )()
            }
            // Recomposes when the effect writes countState; clicks do nothing.
            BrameMexWidgetContent(
                params = params,
                count = countState.intValue,
                onClick = {},
                modifier = Modifier,
            )
        }
    }
}
