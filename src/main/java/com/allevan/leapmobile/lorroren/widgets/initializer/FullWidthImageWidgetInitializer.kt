package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.ui.fullwidth.FullWidthImageWidgetItem
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthwidget.FullWidthImageWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The full-width image widget: one image (light, and optionally dark) across the whole width,
 * whose tap opens its route. The tree does not spell this kind's key; it is named as its siblings
 * are ("LorroRen.Widget.<Kind>").
 */
class FullWidthImageWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val FULL_WIDTH_IMAGE_KEY = WidgetKey(name = "LorroRen.Widget.FullWidthImage", version = 1)
    }

    override val key: WidgetKey = FULL_WIDTH_IMAGE_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = FullWidthImageWidgetItem(
        origin,
        parseWidgetParameters(jsonWidgetParams) as FullWidthImageWidgetParameters,
        tracker,
        screenName,
        routeController,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = FullWidthImageWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(FullWidthImageWidgetParameters.serializer(), element)
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
    }
}
