package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import widget.textonimage.TextOnImageWidgetInitializer
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.textonimagewidget.TextOnImageWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The text-on-image widget: a title (and a body) over an image on a card, whose tap opens its
 * route link (its widget is `widget.textonimage.TextOnImageWidgetInitializer`). The tree does not
 * spell this kind's key; it is named as its siblings are ("LorroRen.Widget.<Kind>").
 */
class TextOnImageInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val TEXT_ON_IMAGE_KEY = WidgetKey(name = "LorroRen.Widget.TextOnImage", version = 1)
    }

    override val key: WidgetKey = TEXT_ON_IMAGE_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = TextOnImageWidgetInitializer(
        origin,
        parseWidgetParameters(jsonWidgetParams) as TextOnImageWidgetParameters,
        tracker,
        screenName,
        routeController,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = TextOnImageWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(TextOnImageWidgetParameters.serializer(), element)
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
    }
}
