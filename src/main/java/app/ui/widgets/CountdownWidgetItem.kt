/*
 * Wraps countdown parameters as a Widget, whose dimensions lambda composes CountdownWidget with
 * the TimeZoneSource's zone and an empty Modifier. widgetId and margin are read from the same
 * resource dimension of the fragment.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import app.timezone.TimeZoneSource
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetParameters
import com.allevan.nbaallstar.R

internal class CountdownWidgetItem(
    parameters: CountdownWidgetParameters,
    zoneIdProvider: TimeZoneSource,
    origin: DialogFragment
) : Widget {
    private val minMargin =
        origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    override val widgetId: Int
        get() = minMargin

    private val margin = origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
    /**
     * getZoneId runs each time the lambda is invoked, not once at construction.
     */
    override val dimensions: @Composable () -> Unit = {
        CountdownWidget(parameters, zoneIdProvider.getZoneId(), Modifier)
    }

}
