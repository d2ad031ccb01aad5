package app.ui.fullwidth

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters

class FullWidthImageWidgetItem(
    origin: DialogFragment,
    parameters: FullWidthImageWidgetParameters,
    analytics: MetricsTracker,
    screenName: String,
    routeController: RouteController
) :
    Widget {

    override fun getWidgetId(): Int = 0

    override fun getDimensions(): @Composable () -> Unit = content

    val content: @Composable () -> Unit = {
        FullWidthImageWidgetContent(
            origin = origin,
            parameters = parameters,
            analytics = analytics,
            screenName = screenName,
            routeController = routeController
        )
    }
}
