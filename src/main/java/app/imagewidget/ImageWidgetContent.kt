package app.imagewidget

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.DialogFragment
import app.dispatch3.WidgetContent
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.nbaallstar.R

/**
 * Widget whose content is one composable lambda, built when the widget is constructed rather than
 * on each composition.
 */
class ImageWidgetContent(
    routeController: RouteController,
    metricsTracker: MetricsTracker,
    screenName: String,
    parameters: ImageWidgetParameters,
    origin: DialogFragment,
) : Widget {

    /**
     * Read through origin's resources, so origin must be attached to a context when this widget is
     * constructed.
     */
    override val widgetId: Int = origin.resources.getInteger(R.integer.widget_min_margin)

    override val dimensions: ComposableLambda =
        origin.resources.getInteger(R.integer.widget_min_margin).let {
            composableLambdaInstance(-325806985, true,
                WidgetContent(parameters, metricsTracker, screenName, routeController, origin, 1)
            )
        }
}
