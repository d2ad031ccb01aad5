/*
 * Wraps the full-width image widget as a Widget. Its dimensions property hands out a composable
 * lambda that builds FullWidthImageWidgetContent from the constructor arguments. The lambda
 * invokes that content with a plain Modifier.
 */
package app.ui.fullwidth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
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

    /**
     * Every instance reports id 0.
     */
    override val widgetId: Int = 0

    /**
     * This getter reads content, so both properties return the same lambda.
     */
    override val dimensions: @Composable () -> Unit get() = content

    val content: @Composable () -> Unit = {
        // The decompiled content lambda (Java) takes the modifier and the composer itself.
        FullWidthImageWidgetContent(
            origin,
            parameters,
            analytics,
            screenName,
            routeController
        ).invoke(Modifier, currentComposer, 0)
    }
}
