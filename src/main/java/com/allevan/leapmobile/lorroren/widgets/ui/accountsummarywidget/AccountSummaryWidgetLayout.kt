/*
 * Shows an account summary, drawn in Compose, inside a view-based widget layout. `bind` stores the
 * parameters, screen name and origin fragment in a Compose state holder. The content set in `init`
 * reads that state, so it draws nothing until the first `bind` and recomposes after each later
 * one. The account comes from a provider chosen by the parameters' provider key, and its flow is
 * collected as state. A tap records a widget tap event with the route link and then redirects from
 * the origin fragment to that link.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.accountsummarywidget

import accountsummary.AccountSummaryWidget
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import analytics.widgetTapEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import container.api.ArgsBundle
import bindings.ComposeWidgetBinding
import app.serialization.ComponentSerializable
import conditionchecker.ConditionChecker
import widgets.WidgetConstants
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.metrics.MetricsTracker
import app.resolution.resolve
import injection.currentScope
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import core.AppUtils

class AccountSummaryWidgetLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<AccountSummaryWidgetParameters>(context, attrs, defStyleAttr) {

    /**
     * Also passed as the category argument of the tap analytics in `resolveAccountAction`.
     */
    override val widgetCategory = WidgetConstants.ACCOUNT_SUMMARY_CATEGORY
    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    // The scope is taken at construction, the resolver is looked up on first use
    private val accountProviderResolver: AccountProviderResolver by run {
        // `getApp()` is read when the delegate is created, but `resolveInstance` does not run
        // until the first read inside `AccountSummaryContent`.
        val scope = AppUtils.getApp()
        lazy {
            // The unwrapped result is cast with `as`. If the scope returns another type, the first
            // composition after `bind` throws `ClassCastException`.
            CoroutineBridge.unwrap(
                scope.resolveInstance(AccountProviderResolver::class, Unit, ArgsBundle(*arrayOf<Any?>()))
            ) as AccountProviderResolver
        }
    }

    /**
     * Groups the three `bind` inputs so that a single state write replaces them together, and the
     * composable never sees a mix of old and new values.
     */
    private data class BindArgs(
        val params: AccountSummaryWidgetParameters,
        val screenName: String,
        val origin: DialogFragment
    )


    /**
     * Stays null until `bind` runs. Because the composable reads `.value`, each write schedules a
     * recomposition.
     */
    private val bindArgsState = mutableStateOf<BindArgs?>(null)

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        /**
         * Smart cast: after this line `params` is `AccountSummaryWidgetParameters`, and parameters
         * of any other type throw `ClassCastException` here.
         */
        params as AccountSummaryWidgetParameters

        /**
         * `mutableStateOf` compares values structurally by default. A `BindArgs` equal to the
         * current one therefore causes no recomposition.
         */
        bindArgsState.value = BindArgs(
            params = params,
            screenName = screenName,
            origin = origin
        )
    }

    override fun getTitle(params: AccountSummaryWidgetParameters): String = params.button.title

    /** A tap is tracked as a widget tap (its route link as the value), then the link opens. */
    private fun resolveAccountAction(bindArgs: BindArgs) {
        // The route link is both the analytics value and the redirect target.
        val link = bindArgs.params.button.onTap.routeLink
        currentScope().resolve<MetricsTracker>().track(
            WidgetEventAnalytics(
                EventName.widgetTapEvent(),
                WidgetAnalyticsParams.buildAnalytics(widgetCategory, link, bindArgs.screenName, null),
            )
        )
        // Redirects only after `track` returns, so the tap is recorded before navigation starts.
        redirect(bindArgs.origin, link)
    }

    init {
        // Must stay below the `binding` and `bindArgsState` declarations. Initializers run in
        // source order, so both are already set when this block runs.
        binding.compose.setContent {
            viewBuilder.Content { AccountSummaryContent() }
        }
    }

    @Composable
    private fun AccountSummaryContent() {
        // Before `bind` the composable returns without emitting anything, so the widget stays
        // empty.
        val bindArgs = bindArgsState.value ?: return
        val parameters = bindArgs.params

        // If no provider matches the key, `accountProvider` is null and `accountInfo` stays null.
        val accountProvider = accountProviderResolver.resolve(parameters.provider.key)
        // The first frame shows null account info until the flow emits. Each emission then
        // recomposes the widget with the new value.
        val accountInfo = accountProvider?.getAccount()?.collectAsState(
            initial = null
        )?.value as AccountProvider.AccountInfo?


        AccountSummaryWidget(
            accountInfo = accountInfo,
            parameters = parameters,
            onSummaryClick = { resolveAccountAction(bindArgs) },
            modifier = Modifier
        )
    }
}
