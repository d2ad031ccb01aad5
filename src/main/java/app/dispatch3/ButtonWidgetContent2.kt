package app.dispatch3

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters
import com.allevan.nbaallstar.R

/**
 * Widget whose Compose content is built once at construction; the nullable tracker and route
 * controller are handed to ButtonWidgetContent as received.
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
  private val content: ComposableLambda =
      composableLambdaInstance(
          key = -648242036,
          tracked = true,
          block =
              ButtonWidgetContent(origin, parameters, debugUtility, screenName, registrationManager),
      )

  override val widgetId: Int
    get() = minMargin

  override val dimensions: ComposableLambda
    get() = content
}
