package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthimagecarousel.FullWidthImageCarouselWidget
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthimagecarousel.FullWidthImageCarouselWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The full-width image carousel: the images whose conditions pass, one per page across the whole
 * width; an image's tap opens its route link. The tree does not spell this kind's key; it is named
 * as its siblings are ("LorroRen.Widget.<Kind>").
 */
class FullWidthImageCarouselWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        /** The carousel's analytics category. */
        const val widgetCategory = "full_width_image_carousel_widget"
        val FULL_WIDTH_IMAGE_CAROUSEL_KEY = WidgetKey(name = "LorroRen.Widget.FullWidthImageCarousel", version = 1)
    }

    override val key: WidgetKey = FULL_WIDTH_IMAGE_CAROUSEL_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = FullWidthImageCarouselWidget(
        parseWidgetParameters(jsonWidgetParams) as FullWidthImageCarouselWidgetParameters,
        screenName,
        origin,
        conditionChecker,
        routeController,
        tracker,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = FullWidthImageCarouselWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(FullWidthImageCarouselWidgetParameters.serializer(), element)
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
    }
}
