package com.allevan.leapmobile.lorroren.widgets.ui.fullwidthwidget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.ui.fullwidth.FullWidthImageWidgetContent
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import injection.currentScope

/**
 * The full-width image layout's content: the widget's image across the whole width; a tap, when
 * the widget has a route, is tracked as an image widget tap and then opens the route
 * (`app.ui.fullwidth.FullWidthImageWidgetContent`).
 */
@Composable
internal fun BindContentInner(
    params: FullWidthImageWidgetParameters,
    screenName: String,
    origin: DialogFragment,
    routeController: RouteController = remember { currentScope().resolve() },
    tracker: MetricsTracker = remember { currentScope().resolve() },
) {
    FullWidthImageWidgetContent(origin, params, tracker, screenName, routeController)
        .invoke(Modifier, currentComposer, 0)
}
