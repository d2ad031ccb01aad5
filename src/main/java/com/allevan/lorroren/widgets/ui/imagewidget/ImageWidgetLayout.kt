package com.allevan.lorroren.widgets.ui.imagewidget

import a70.rootScope
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import bridge.CoroutineBridge.unwrap
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import en.EventName
import gn.MetricsService
import container.api.ArgsBundle
import ot.ViewBuilder
import rq.ImageWidgetBinding
import yr.widgetRedirect
import zt.AnalyticsEvent
import zt.AnalyticsHelper

/**
 * A view that draws an image widget in a Compose view and, when the widget hands back a route,
 * tracks a redirect event and then opens that route.
 */
open class ImageWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<ImageWidgetParameters, ImageWidgetBinding>(context, attrs, defStyleAttr) {
    override val widgetCategory: String = "image_widget"
    /**
     * Passing this as the parent attaches the inflated views to this layout during construction.
     */
    override val binding: ImageWidgetBinding = ImageWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    // Resolved lazily from the root dependency scope
    private val metricsService: MetricsService by run {
        // rootScope() runs while the property is set up, but resolveInstance runs only on the
        // first read of metricsService.
        val scope = rootScope()
        // The array is empty, so the ArgsBundle carries no arguments.
        val parameters = arrayOf<Any?>()
        lazy<MetricsService> { unwrap(scope.resolveInstance(MetricsService::class, Unit, ArgsBundle(*parameters))) }
    }
    private val viewBuilder: ViewBuilder by run {
        val scope = rootScope()
        val parameters = arrayOf<Any?>()
        lazy<ViewBuilder> { unwrap(scope.resolveInstance(ViewBuilder::class, Unit, ArgsBundle(*parameters))) }
    }

    final override fun renderWidget(
        params: ImageWidgetParameters,
        screenName: String,
        origin: DialogFragment,
        extras: List<*>
    ) {
        // setContent replaces whatever the compose view showed before, so each call to
        // renderWidget redraws the widget with the new params.
        binding.composeView.setContent {
            viewBuilder.render {
                // The event's category literal matches widgetCategory, and the widget id matches
                // getWidgetId.
                ImageWidget(params) { route ->
                    metricsService.track(
                        AnalyticsEvent(
                            EventName.widgetRedirect(),
                            AnalyticsHelper.widgetProperties("image_widget", params.widget.id, screenName, null)
                        )
                    )
                    // The open call comes after the metrics call, so the event is sent before the
                    // route opens.
                    routeController.open(route, origin)
                }
            }
        }
    }

    final override fun getWidgetId(params: ImageWidgetParameters): String =
        params.widget.id
}
