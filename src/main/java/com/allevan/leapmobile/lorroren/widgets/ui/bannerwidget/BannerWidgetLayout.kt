/*
 * Shows a banner widget drawn in Compose. `bind` stores the parameters, screen name and origin
 * fragment in Compose state. The content set in `init` turns them into a `BannerState` and draws
 * `BannerContent` at full width. Nothing is drawn before the first `bind`. A tap on the button
 * redirects to its route link and then records a widget tap event named by the button's analytics
 * item name. The widget reports no title.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import analytics.widgetTapEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.metrics.MetricsTracker
import app.resolution.resolve
import injection.currentScope
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import bindings.ComposeWidgetBinding
import app.serialization.ComponentSerializable
import conditionchecker.ConditionChecker
import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R

class BannerWidgetLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<BannerWidgetParameters>(context, attrs, defStyleAttr) {

    /**
     * Same literal as `BannerWidgetView` passes to analytics, so both banner forms report the same
     * category.
     */
    override val widgetCategory = "banner_widget"
    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    private data class BindArgs(
        val params: BannerWidgetParameters,
        val screenName: String,
        val origin: DialogFragment
    )

    /**
     * Null until `bind`. Writing it recomposes the content set in `init`.
     */
    private val bindArgsState = mutableStateOf<BindArgs?>(null)

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        // Smart cast: parameters of any other type throw `ClassCastException` here.
        params as BannerWidgetParameters

        // With structural equality, binding values equal to the current ones does not recompose.
        bindArgsState.value = BindArgs(
            params = params,
            screenName = screenName,
            origin = origin
        )
    }

    /**
     * A banner has no title, so null is returned for every set of parameters.
     */
    override fun getTitle(params: BannerWidgetParameters): String? = null

    /** The button's tap opens its route link, then is tracked with its analytics name. */
    private fun openButton(button: BannerWidgetParameters.Button, bindArgs: BindArgs) {
        // Navigation starts before the tap is tracked, which is the reverse of the account summary
        // widget. The tracked value is the analytics item name, not the route link.
        redirect(bindArgs.origin, button.onTap.routeLink)
        currentScope().resolve<MetricsTracker>().track(
            WidgetEventAnalytics(
                EventName.widgetTapEvent(),
                WidgetAnalyticsParams.buildAnalytics(widgetCategory, button.onTap.analytics.itemName, bindArgs.screenName, null),
            )
        )
    }

    init {
        // `setContent` runs during construction, so `binding` and `bindArgsState` must be declared
        // above this block.
        binding.compose.setContent { viewBuilder.Content {
            // Leaves only the `Content` lambda, so nothing is drawn until `bind` stores arguments.
            val bindArgs = bindArgsState.value ?: return@Content
            // Keyed on `bindArgs`, so `BannerState` and its `onTap` closure are rebuilt only when
            // a new, unequal `BindArgs` is bound. The closure always uses the `bindArgs` it
            // captured.
            val parameters = remember(bindArgs) {
                BannerState(
                    title = bindArgs.params.title,
                    subtitle = bindArgs.params.subtitle,
                    button = bindArgs.params.button?.let { button ->
                        BannerState.Button(
                            text = button.text,
                            accessibilityLabel = button.accessibilityLabel,
                            icon = button.icon,
                            onTap = { openButton(button, bindArgs) }
                        )
                    }
                )
            }
            // Only the button reacts to taps; the banner itself has no action.
            BannerContent(parameters, Modifier.fillMaxWidth())
        } }
    }
}
