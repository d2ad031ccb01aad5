/*
 * Turns a list of performer ids into the parameters of an image-collection widget.
 * parseWidgetParameters decodes the JSON, looks each performer up, and makes each found one an
 * image item whose tap opens a deep link carrying its id. It fails with a WidgetException when the
 * element is absent or undecodable, or yields no item; createLayout supplies the image collection
 * layout that shows the result.
 */
package com.allevan.leapmobile.event.performers.widgets

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.performers2.PerformerSource
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.imagecollectionwidget.ImageCollectionWidgetLayout
import conditionchecker.ConditionChecker
import deeplink.DeepLinkResolver
import injection.currentScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The performers widget of a widget collection: the performers its parameters name, in that order,
 * shown as an image collection, each opening the parameters' route with its performerId.
 */
class PerformersWidget(
    private val performers: PerformerSource,
    private val linkBuilder: DeepLinkResolver,
) : WidgetInitializer {
    companion object {
        val WIDGET_KEY = WidgetKey(name = "Event.Widget.PerformerCollection", version = 1)
    }

    override val key: WidgetKey = WIDGET_KEY

    // The collection builds this widget from its model and layout, as the image collections.
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = throw NotImplementedError("Function not implemented")

    override fun createLayout(context: Context): WidgetLayout<*> = ImageCollectionWidgetLayout(context)

    /** Ids of no performer are skipped; none found, or unreadable parameters, fail the widget. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        // A null element fails at once with RequiredParametersException, before any decoding.
        element ?: throw WidgetException.RequiredParametersException()
        // Any exception inside, from decoding, lookup, link building or the empty check, is
        // replaced by ParameterDecodeException carrying the element.
        return runCatching {
            val params = currentScope().resolve<Json>().decodeFromJsonElement(PerformerCollectionWidgetParameters.serializer(), element)
            // Each id is looked up by blocking on the first value its flow emits; null results are
            // dropped and the rest keep the parameters' order, so ids a, b, c with b unknown give
            // items a then c. The performer's itemId is wrapped in double quotes before being put
            // into the route.
            val items = params.performers.mapNotNull { id -> runBlocking { performers.findPerformer(id).first() } }.map { performer ->
                val uri = linkBuilder.buildUri(params.onPerformerTap, mapOf("performerId" to "\"${performer.itemId}\""))
                ImageCollectionWidgetParameters.Item(
                    imageName = performer.photos.firstOrNull().orEmpty(),
                    label = performer.name,
                    accessibilityName = performer.name,
                    onTap = ImageCollectionWidgetParameters.Item.OnTap(uri.toString(), ItemNameAnalytics(performer.name)),
                )
            }
            // An empty result, for example when every id is unknown, throws
            // IllegalArgumentException, which runCatching turns into ParameterDecodeException.
            require(items.isNotEmpty())
            ImageCollectionWidgetParameters(params.title, items, false)
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
    }
}
