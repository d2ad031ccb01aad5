package app.imagewidget

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.imagewidget.ImageWidgetView
import com.allevan.nbaallstar.R

/**
 * Widget whose content is one composable lambda, built when the widget is constructed rather than
 * on each composition: the image widget's view.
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

    override val dimensions: @Composable () -> Unit = {
        ImageWidgetView(parameters, screenName, origin, routeController, metricsTracker)
    }
}
