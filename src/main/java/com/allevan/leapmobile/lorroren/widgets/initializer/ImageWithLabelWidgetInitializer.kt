package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.card.ImageWithLabelWidgetItem
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.imagewithlabelwidget.ImageWithLabelWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The image-with-label widget: an image with a title and an optional body, whose tap (when
 * given) is tracked and opens its route. The tree does not spell this kind's key; it is named as its siblings
 * are ("LorroRen.Widget.<Kind>").
 */
class ImageWithLabelWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val IMAGE_WITH_LABEL_KEY = WidgetKey(name = "LorroRen.Widget.ImageWithLabel", version = 1)
    }

    override val key: WidgetKey = IMAGE_WITH_LABEL_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = ImageWithLabelWidgetItem(
        origin,
        parseWidgetParameters(jsonWidgetParams) as ImageWithLabelWidgetParameters,
        tracker,
        screenName,
        routeController,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = ImageWithLabelWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(ImageWithLabelWidgetParameters.serializer(), element)
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
    }
}
