/*
 * Adapts the unregistered-account content to the Widget interface. Its composable slot renders
 * UnregisteredAccountContent with the given parameters and a plain Modifier. The widgetId is read
 * from the origin fragment's resources when the item is built.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters
import com.allevan.nbaallstar.R
import app.metrics.MetricsTracker
import app.widgets.indexed.Widget
import app.navigation3.RouteController

internal class UnregisteredAccountWidgetItem(
    origin: DialogFragment,
    parameters: UnregisteredAccountWidgetParameters,
    analytics: MetricsTracker,
    screenName: String,
    navigator: RouteController,
) : Widget {
    /**
     * getDimensionPixelSize converts the dimension to whole pixels, so the resulting id depends on
     * the device's screen density.
     */
    override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    init {
        origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)
    }

    override val dimensions: @Composable () -> Unit = {
        UnregisteredAccountContent(
            params = parameters,
            unregisteredAccountClick = {},
            modifier = Modifier
        )
    }
}
