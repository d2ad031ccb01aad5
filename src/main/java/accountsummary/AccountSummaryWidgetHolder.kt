package accountsummary

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import com.allevan.nbaallstar.R

/**
 * A widget that displays an account summary.
 */
internal class AccountSummaryWidgetHolder(
    origin: DialogFragment,
    accountProviderResolver: AccountProviderResolver,
    parameters: AccountSummaryWidgetParameters,
    metricsTracker: MetricsTracker,
    screenName: String,
    routeController: RouteController,
) : Widget {

    /**
     * Both the margin and the horizontal padding use the double widget margin, in pixels.
     */
    override val margin: Int = origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)
    private val paddingHorizontal = origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    /**
     * The content is built once, when the holder is created, from the constructor arguments it
     * captures.
     */
    override val dimensions: ComposableLambda = composableLambdaInstance(
        -720463149,
        true,
        AccountSummaryContent(
            origin,
            accountProviderResolver,
            parameters,
            metricsTracker,
            screenName,
            routeController,
        ),
    )
}
