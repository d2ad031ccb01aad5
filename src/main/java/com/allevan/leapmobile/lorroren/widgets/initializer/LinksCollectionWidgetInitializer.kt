/*
 * Builds links collection widgets from JSON parameters. parseWidgetParameters decodes
 * LinksCollectionWidgetParameters, rejects an empty link list and, when randomize is set, reorders
 * the links with a seeded shuffle. createWidget casts that result and passes it, together with the
 * tracker, route controller, screen name and condition checker, to the view. Null input fails with
 * RequiredParametersException, and every other parse failure fails with ParameterDecodeException.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import logging.logError
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.linkscollectionwidget.LinksCollectionWidgetLayout
import app.metrics.MetricsTracker
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import com.allevan.leapmobile.lorroren.widgets.ui.linkscollectionwidget.LinksCollectionWidgetView as LinksCollectionWidget
import app.resolution.resolve
import core.AppUtils
import injection.currentScope
import app.factory.WidgetCollectionSerializer
import tv.WidgetInitializer
import app.widgets.indexed.Widget
import conditionchecker.ConditionChecker
import fendatia.shuffleWithSeed
import app.navigation3.RouteController

class LinksCollectionWidgetInitializer(
    private val serializer: WidgetCollectionSerializer,
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val LINKS_COLLECTION_KEY = WidgetKey(name = "LorroRen.Widget.LinksCollection", version = 1)

        const val LINKS_WIDGET_NAME = "links_collection_widget"
    }

    override val key: WidgetKey = LINKS_COLLECTION_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget {
        // The cast holds because parseWidgetParameters returns only the decoded parameters or a
        // copy of them. Parse errors propagate out of createWidget as WidgetException.
        val params = parseWidgetParameters(jsonWidgetParams) as LinksCollectionWidgetParameters
        return LinksCollectionWidget(
            origin = origin,
            params = params,
            tracker = tracker,
            screenName = screenName,
            conditionChecker = conditionChecker,
            routeController = routeController,
        )
    }

    override fun createLayout(context: Context): WidgetLayout<*> {
        return LinksCollectionWidgetLayout(context)
    }

    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        // The null check sits outside runCatching, so its exception is not converted into
        // ParameterDecodeException.
        element ?: throw WidgetException.RequiredParametersException()

        // Decode errors, the empty-links check and shuffle failures all end in getOrElse, so
        // callers see one exception type.
        return runCatching {
            val json: Json = currentScope().resolve()
            val params = try {
                json.decodeFromJsonElement(LinksCollectionWidgetParameters.serializer(), element)
            } catch (e: SerializationException) {
                AppUtils.getApp().logger.logError("JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
                throw e
            }
            require(params.links.isNotEmpty())

            if (params.randomize) {
                // The shuffle seed depends on the parameters and on the current configuration's random id
                val seed = params.hashCode().toLong() * (serializer.configFlow.value?.randomId ?: 1L)
                val randomized = params.links.shuffleWithSeed(seed)
                params.copy(links = randomized)
            } else {
                params
            }
        }.getOrElse {
            // The original cause is dropped, and only the offending element is kept in the
            // exception.
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
