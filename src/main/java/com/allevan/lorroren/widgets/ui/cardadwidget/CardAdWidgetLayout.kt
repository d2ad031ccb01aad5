/*
 * Shows a card-style ad that is drawn with Compose inside an inflated view binding, records an
 * impression each time it is bound, and records a tap before opening the tapped link through the
 * inherited route controller. Each member that reads the payload first casts it to
 * CardAdWidgetLayoutParameters, so any other payload type fails there.
 */
package com.allevan.lorroren.widgets.ui.cardadwidget

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.itemId
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import builder.ViewBuilder
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import databinding.CardAdWidgetBinding
import injection.InjectionPlatform
import instances.Instances
import metrics.MetricsService
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import payload.ScreenApi
import tracking.AnalyticsCall
import tracking.AnalyticsHelper

class CardAdWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout(context, attrs, defStyleAttr) {

    override val widgetCategory: String = "card_ad_widget"

    /**
     * Inflating with this view as parent attaches the layout's views as soon as the widget is
     * constructed.
     */
    override val binding: CardAdWidgetBinding = CardAdWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.ad_widget_min_margin)

    // The container is taken at construction; the service itself is resolved on first use.
    private val metricsService: MetricsService by InjectionPlatform.getContainer().let { container ->
        lazy { Instances.requireInstance(container.resolveInstance(MetricsService::class, Unit, ArgsBundle())) as MetricsService }
    }

    /**
     * Uses the same pattern as metricsService, so the builder is looked up only when bind first
     * reads it.
     */
    private val viewBuilder: ViewBuilder by InjectionPlatform.getContainer().let { container ->
        lazy { Instances.requireInstance(container.resolveInstance(ViewBuilder::class, Unit, ArgsBundle())) as ViewBuilder }
    }

    override fun bind(apiPayload: ComponentSerializable<*>, screenName: String, origin: DialogFragment, screens: List<ScreenApi>) {
        // A cast without a check, so a payload of the wrong type throws ClassCastException before
        // anything is rendered or tracked.
        apiPayload as CardAdWidgetLayoutParameters
        binding.composeView.setContent {
            viewBuilder.build {
                // The tap handler sends the ad_tap event first and then opens the route for the
                // link it receives.
                CardAdContent(
                    parameters = apiPayload,
                    onAdTap = { link ->
                        metricsService.track(
                            AnalyticsCall(
                                AnalyticsEvent("ad_tap"),
                                AnalyticsHelper.createWidgetParams(
                                    "card_ad_widget",
                                    apiPayload.analytics.itemName,
                                    screenName,
                                    apiPayload.analytics.itemId,
                                ),
                            ),
                        )
                        routeController.openRoute(origin, link)
                    },
                )
            }
        }
        // Runs on every call to bind, after the content is set, so binding the same view again
        // records another impression.
        metricsService.track(AnalyticsCall(AnalyticsEvent("ad_impression"), apiPayload.createAnalyticsMap(screenName)))
    }

    /**
     * Uses the payload's analytics item name as the analytics name.
     */
    override fun ComponentSerializable<*>.getAnalyticsName(): String = (this as CardAdWidgetLayoutParameters).analytics.itemName

    override fun MutableMap<String, String>.addAnalyticsExtras(apiPayload: ComponentSerializable<*>) {
        apiPayload as CardAdWidgetLayoutParameters
        // Writes the item id under its analytics key and replaces any value already stored there.
        this[AnalyticsKey.itemId] = apiPayload.analytics.itemId
    }

    internal companion object {
        const val DEFAULT_VALUE = 0
    }
}
