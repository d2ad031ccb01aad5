/*
 * Draws a single image widget through the shared render function and reports to the caller whether
 * the chosen image resource exists. Presence is checked here using the image name for the current
 * theme, while render receives both names. The tap lambda, when the widget has one, tracks the tap
 * before opening the route.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.imagewidget

import analytics.widgetTapEvent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.imagewidget.render
import app.lambdas.localImages
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters
import injection.currentScope

/**
 * The image widget: the image (its dark form in night mode, when given) on a card. A tap, when the
 * widget has a route, is tracked as an image widget tap and then opens the route. [onImage] hears
 * whether the image is one the app has.
 */
@Composable
internal fun ImageWidgetView(
    params: ImageWidgetParameters,
    screenName: String,
    origin: DialogFragment,
    routeController: RouteController = remember { currentScope().resolve() },
    tracker: MetricsTracker = remember { currentScope().resolve() },
    onImage: (Boolean) -> Unit = {},
) {
    // In dark mode, a missing dark name falls back to the light one.
    val name = if (isSystemInDarkTheme() && params.image.dark != null) params.image.dark else params.image.light
    // A drawable id of 0 is treated as meaning the app has no such image.
    val isImagePresent = localImages.current.drawableId(LocalContext.current, name) != 0
    // Keyed on presence, so onImage runs on the first composition and again only when the result
    // flips, not on every recomposition.
    LaunchedEffect(isImagePresent) { onImage(isImagePresent) }
    // One palette supplies both the card background and the shadow colour passed to render.
    val colors = ColorPalettes.widgetColors
    render(
        imageLight = params.image.light,
        imageDark = params.image.dark,
        title = params.accessibilityLabel,
        enabled = true,
        selected = false,
        backgroundColor = colors.backgroundColorIn(),
        contentColor = colors.colorOf("shadow") { ColorScope.defaultColors().foreground.normal },
        onClick = params.onTap?.let { route ->
            {
                // Tracking comes first, under IMAGE_WIDGET_CATEGORY with a null item id.
                tracker.track(
                    WidgetEventAnalytics(
                        EventName.widgetTapEvent(),
                        WidgetAnalyticsParams.buildAnalytics(IMAGE_WIDGET_CATEGORY, params.analytics.itemName, screenName, null),
                    )
                )
                // Runs only after the tap is tracked. With a null onTap, render gets no click
                // handler at all.
                routeController.openRoute(route, origin)
            }
        },
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * The category name sent with every image widget tap.
 */
internal const val IMAGE_WIDGET_CATEGORY = "image_widget"
