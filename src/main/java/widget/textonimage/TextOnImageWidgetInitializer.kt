/*
 * Adapts a text-on-image widget to the Widget interface. Its widgetId comes from a dimension
 * resource, and all drawing is deferred to TextOnImageContent with the constructor arguments.
 */
package widget.textonimage

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.initializer.TextOnImageWidgetParameters
import com.allevan.nbaallstar.R
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget

class TextOnImageWidgetInitializer(origin: DialogFragment, parameters: TextOnImageWidgetParameters, metricsTracker: MetricsTracker, screenName: String, routeController: RouteController) : Widget {
    /**
     * The id is the widget_min_margin dimension converted to whole pixels, read once when the
     * initializer is built.
     */
    override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    init {
        // The result of this second lookup is not used.
        origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
    }

    /**
     * The lambda captures the constructor arguments, so every composition renders with the same
     * origin, parameters, tracker, screen name and controller.
     */
    override val dimensions: @Composable () -> Unit = { TextOnImageContent(origin, parameters, metricsTracker, screenName, routeController) }
}
