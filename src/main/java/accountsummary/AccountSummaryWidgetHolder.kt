/*
 * Wraps AccountSummaryWidget as a Widget whose dimensions composable feeds it live account info
 * and a tap handler. Account info comes from the provider that accountProviderResolver returns for
 * the configured provider key. A tap records an analytics event through metricsTracker, and then
 * routeController shows the button's route from the origin fragment.
 */
package accountsummary

import analytics.widgetTapEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import widgets.WidgetConstants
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

    override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)
    private val paddingHorizontal = origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    /**
     * If no provider is resolved for the key, or getAccount returns null, accountInfo is null.
     * Otherwise it starts as null and updates with each value the flow emits, which recomposes the
     * widget.
     */
    override val dimensions: @Composable () -> Unit = {
        val accountInfo = accountProviderResolver.resolve(parameters.provider.key)?.getAccount()
            ?.collectAsState(initial = null)?.value as AccountProvider.AccountInfo?
        AccountSummaryWidget(
            accountInfo,
            parameters,
            {
                // The tap is tracked with the route link as its value before the link opens.
                val link = parameters.button.onTap.routeLink
                // The event carries the account summary category, the link and the screen name,
                // with null as the last analytics parameter.
                metricsTracker.track(
                    WidgetEventAnalytics(
                        EventName.widgetTapEvent(),
                        WidgetAnalyticsParams.buildAnalytics(WidgetConstants.ACCOUNT_SUMMARY_CATEGORY, link, screenName, null),
                    )
                )
                routeController.showFragment(origin, link)
            },
            Modifier,
        )
    }
}
