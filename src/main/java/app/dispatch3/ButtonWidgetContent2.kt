package app.dispatch3

import analytics.widgetTapEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters
import com.allevan.nbaallstar.R

/**
 * Widget whose Compose content is built once at construction; the nullable tracker and route
 * controller are handed to the button's tap as received.
 */
internal class ButtonWidgetContent2(
    origin: DialogFragment,
    parameters: ButtonWidgetParameters?,
    debugUtility: MetricsTracker?,
    screenName: String,
    registrationManager: RouteController?,
) : Widget {
  private val minMargin = origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)

  init {
    origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
  }

  /**
   * Created once per instance, so every read of dimensions returns this same lambda.
   */
  private val content: @Composable () -> Unit = {
    parameters?.let { params ->
      render(params, { tapButton(origin, params, debugUtility, screenName, registrationManager) }, Modifier)
    }
  }

  override val widgetId: Int
    get() = minMargin

  override val dimensions: @Composable () -> Unit
    get() = content
}

/**
 * A tap is tracked first, then opens the button's route link; a missing tracker or route controller
 * skips that step.
 */
internal fun tapButton(
    origin: DialogFragment,
    params: ButtonWidgetParameters,
    tracker: MetricsTracker?,
    screenName: String,
    routeController: RouteController?,
) {
  tracker?.track(
      WidgetEventAnalytics(
          EventName.widgetTapEvent(),
          WidgetAnalyticsParams.buildAnalytics("button_widget", params.onTap.analytics.itemName, screenName, null),
      )
  )
  routeController?.showFragment(origin, params.onTap.routeLink)
}
