/*
 * Renders an ad card widget through Compose and records an ad impression each time it is bound.
 * The view inflates a Compose host, and init installs content once that reads a snapshot state
 * holder. Each bind call swaps in new arguments, which recomposes the content, then sends an
 * "ad_impression" event through a lazily resolved metrics tracker. Analytics parameters gain the
 * ad's item id under the ad-id key, and the title comes from the analytics item name.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.cardadwidget

import app.analytics.EventName
import app.analytics.EventParameter
import analytics.adId
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import injection.currentScope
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
import app.analytics2.WidgetEventAnalytics

/**
 * A layout that renders a {@link CardAdWidget}.
 *
 */
class CardAdWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<CardAdWidgetLayoutParameters>(context, attrs, defStyleAttr) {

    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val widgetCategory: String = "card_ad_widget"

    /**
     * Resolved from the current scope on first use, so the lookup happens at the first impression
     * rather than when the view is built.
     */
    private val metricsService: MetricsTracker by lazy { currentScope().resolve<MetricsTracker>() }

    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.ad_widget_min_margin)

    private data class BindArgs(
        val params: CardAdWidgetLayoutParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    /**
     * Null until the first bind; while it is null the composed content draws nothing.
     */
    private val bindArgsState = mutableStateOf<BindArgs?>(null)

    init {
        // setContent runs once per view; later binds only replace bindArgsState, and Compose
        // recomposes from that.
        binding.compose.setContent { viewBuilder.Content {
            bindArgsState.value?.let {
                WidgetContent(it.params, it.screenName, it.origin)
            }
        } }
    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        children: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // Smart cast: any other parameter type throws ClassCastException here, before state or
        // analytics change.
        params as CardAdWidgetLayoutParameters

        bindArgsState.value = BindArgs(params, screenName, origin)
        // Runs on every bind, so binding the same parameters twice logs two impressions.
        trackImpression(params, screenName)
    }

    override fun addParams(params: LinkedHashMap<String, Any?>?, widgetParameters: CardAdWidgetLayoutParameters) {

        // A null map is left alone and nothing is added.
        params?.set(EventParameter.adId.name, widgetParameters.analytics.itemId)
    }

    override fun getTitle(params: CardAdWidgetLayoutParameters): String? {
        return params.analytics.itemName
    }

    private fun trackImpression(params: CardAdWidgetLayoutParameters, screenName: String) {
        metricsService.track(
            WidgetEventAnalytics(
                EventName("ad_impression"),
                adAnalytics(params, screenName)
            )
        )
    }
}
