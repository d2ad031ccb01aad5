package com.allevan.leapmobile.lorroren.widgets.ui.cardadwidget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.imagewidget.render
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import com.allevan.nbaallstar.R
import injection.currentScope

/**
 * The card ad: the ad's image on a card. A tap, when the ad has a route, is tracked as an ad tap
 * and then opens the route. (app/cardad/CardAdContent.java and CardAdTapAction.java are its
 * decompiled form.)
 */
@Composable
internal fun WidgetContent(
    params: CardAdWidgetLayoutParameters,
    screenName: String,
    origin: DialogFragment,
    routeController: RouteController = remember { currentScope().resolve() },
    tracker: MetricsTracker = remember { currentScope().resolve() },
) {
    val colors = ColorPalettes.widgetColors
    render(
        imageLight = params.imageName,
        imageDark = null,
        title = params.accessibilityLabel,
        enabled = true,
        selected = true,
        backgroundColor = colors.backgroundColorIn(),
        contentColor = colors.colorOf("shadow") { ColorScope.defaultColors().foreground.normal },
        onClick = params.onTapRouteLink?.let { link ->
            {
                tracker.track(WidgetEventAnalytics(EventName("ad_tap"), adAnalytics(params, screenName)))
                routeController.showFragment(origin, link)
            }
        },
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The analytics of an ad's events: the widget's category, the ad's name and id, the screen. */
internal fun adAnalytics(params: CardAdWidgetLayoutParameters, screenName: String) =
    WidgetAnalyticsParams.buildAnalytics(CARD_AD_WIDGET_CATEGORY, params.analytics.itemName, screenName, params.analytics.itemId)

internal const val CARD_AD_WIDGET_CATEGORY = "card_ad_widget"

/** The card ad as a widget of a collection: its impression is tracked when it is first shown. */
class CardAdWidget(
    routeController: RouteController,
    tracker: MetricsTracker,
    screenName: String,
    params: CardAdWidgetLayoutParameters,
    origin: DialogFragment,
) : Widget {
    override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.ad_widget_min_margin)

    override val dimensions: @Composable () -> Unit = {
        LaunchedEffect(params, screenName) {
            tracker.track(WidgetEventAnalytics(EventName("ad_impression"), adAnalytics(params, screenName)))
        }
        WidgetContent(params, screenName, origin, routeController, tracker)
    }
}
