package com.allevan.leapmobile.lorroren.widgets.ui.cardadwidget

import app.analytics.EventName
import app.analytics.EventParameter
import analytics.adId
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import layoutparameters.Component
import layoutparameters.WidgetLayoutParameters
import app.analytics2.WidgetEventAnalytics

/**
 * A layout that renders a {@link CardAdWidget}.
 *
 */
class CardAdWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout(context, attrs, defStyleAttr) {

    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val widgetCategory: String = "card_ad_widget"

    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.ad_widget_min_margin)

    private data class BindArgs(
        val params: CardAdWidgetLayoutParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    /**
     * Null until bind runs. The Compose content reads this state, so each new value set in bind
     * recomposes the widget.
     */
    private val bindArgsState = mutableStateOf<BindArgs?>(null)

    init {
        binding.compose.setContent {
            // Nothing is drawn before the first bind.
            bindArgsState.value?.let {
                WidgetContent(it.params, it.screenName, it.origin)
            }
        }
    }

    override fun bind(
        params: WidgetLayoutParameters,
        screenName: String,
        origin: DialogFragment,
        children: List<Component>,
        conditionChecker: ConditionChecker,
    ) {
        // Throws ClassCastException for parameters of another widget type. After it, params is
        // smart-cast for the rest of the method.
        params as CardAdWidgetLayoutParameters

        // BindArgs is a data class, and mutableStateOf compares values structurally by default, so
        // rebinding with equal arguments causes no recomposition.
        bindArgsState.value = BindArgs(params, screenName, origin)
    }

    override fun addExtraParams(params: LinkedHashMap<EventParameter, Any?>, widgetParameters: WidgetLayoutParameters) {
        widgetParameters as CardAdWidgetLayoutParameters

        // The ad's analytics id goes into the map passed in, under adId.
        params[EventParameter.adId] = widgetParameters.analytics.id
    }

    override fun getAnalyticsName(params: WidgetLayoutParameters): String? {
        params as CardAdWidgetLayoutParameters

        return params.analytics.name
    }

    override fun trackImpression(params: WidgetLayoutParameters, screenName: String) {
        params as CardAdWidgetLayoutParameters

        // Impressions of this widget are sent as the event ad_impression, with the parameters
        // built for the given screen.
        metricsService.track(
            WidgetEventAnalytics(
                EventName("ad_impression"),
                buildAnalyticsParams(params, screenName)
            )
        )
    }
}
