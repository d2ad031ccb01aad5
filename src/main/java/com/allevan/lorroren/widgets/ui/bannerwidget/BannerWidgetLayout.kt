/*
 * Renders a banner widget as Compose content inside a redirecting widget layout and handles taps
 * on its buttons. bindContent casts the generic parameters to banner parameters and builds the
 * banner through a lazily resolved view builder. Each button tap first passes the tap action to
 * goDeeper, then sends an analytics event through the metrics service. getRedirectUrl returns
 * null, so the layout itself has no redirect target.
 */
package com.allevan.lorroren.widgets.ui.bannerwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment

import com.allevan.lorroren.widgets.initializer.BannerWidgetParameters
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R

import analytics.AnalyticsEvent
import analytics.widgetTrackingInfo

import databinding.BannerWidgetBinding

import dependencies.rootScope

import events.EventSource

import metrics.MetricsService

import container.api.ArgsBundle

import app.serialization.ComponentSerializable

import resolution.resolve

import sources.banner

import viewbuilder.ViewBuilder

class BannerWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout(context, attrs, defStyleAttr) {

    override val widgetCategory: String = "banner_widget"

    /**
     * Passing this as the root attaches the inflated banner layout directly to this view.
     */
    override val binding = BannerWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    // Services are resolved lazily from the root dependency scope.
    private val metricsService: MetricsService by run {
        // The root scope is read when the view is constructed, but the service is only resolved on
        // first access, which is the first button tap.
        val scope = rootScope()
        val qualifier = Unit
        val parameters = arrayOf<Any?>()
        lazy<MetricsService> { resolve(scope.resolveInstance(MetricsService::class, qualifier, ArgsBundle(*parameters))) }
    }
    /**
     * Resolved the first time the Compose content composes.
     */
    private val viewBuilder: ViewBuilder by run {
        val scope = rootScope()
        val qualifier = Unit
        val parameters = arrayOf<Any?>()
        lazy<ViewBuilder> { resolve(scope.resolveInstance(ViewBuilder::class, qualifier, ArgsBundle(*parameters))) }
    }

    override fun bindContent(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        deepLinkActions: List<*>,
    ) {
        // Smart cast; any other parameter type throws ClassCastException here.
        params as BannerWidgetParameters

        // setContent replaces earlier content, so binding again shows only the latest parameters.
        binding.composeView.setContent {
            viewBuilder.Build {
                BannerWidget(
                    params,
                    onButtonClick = { button ->
                        onButtonClick(
                            button = button,
                            fragment = origin,
                            screenName = screenName,
                        )
                    },
                )
            }
        }
    }

    override fun getRedirectUrl(params: ComponentSerializable<*>): String? {
        // The cast still fails fast on the wrong type, although the result is null whatever the
        // parameters.
        params as BannerWidgetParameters
        return null
    }

    private fun onButtonClick(
        button: BannerWidgetParameters.Button,
        fragment: DialogFragment,
        screenName: String,
    ) {
        // Navigation runs before tracking, so if goDeeper throws, no event is sent.
        goDeeper(fragment, button.onTap.action)

        metricsService.track(
            AnalyticsEvent(
                EventSource.banner(),
                widgetTrackingInfo("banner_widget", button.onTap.tracking.name, screenName, null),
            ),
        )
    }
}
