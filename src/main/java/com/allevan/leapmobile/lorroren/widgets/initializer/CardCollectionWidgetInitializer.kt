/*
 * Registers the card collection widget kind and builds its widgets as Compose content.
 * createWidget decodes the parameters once, then returns an anonymous Widget whose dimensions
 * lambda calls WidgetContent. That call gets the parameters, the screen name, the origin fragment,
 * the route controller and the tracker. createLayout supplies the CardCollectionWidgetLayout.
 * Parsing takes Json from the current injection scope and rejects an empty card list, so every
 * widget built here has at least one card.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.cardcollectionwidget.CardCollectionWidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.cardcollectionwidget.WidgetContent
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The card collection widget: an optional title over a row of cards, each with its image, icon and
 * label, whose tap opens its route. The tree does not spell this kind's key; it is named as its
 * siblings are.
 */
class CardCollectionWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val CARD_COLLECTION_KEY = WidgetKey(name = "LorroRen.Widget.CardCollection", version = 1)

        const val WIDGET_CATEGORY = "card_collection_widget"
    }

    override val key: WidgetKey = CARD_COLLECTION_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget {
        // Parsed eagerly, outside the returned object, so a bad element throws from createWidget.
        // The composable only ever sees decoded, non-empty parameters.
        val params = parseWidgetParameters(jsonWidgetParams) as CardCollectionWidgetParameters
        return object : Widget {
            override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.card_collection_vertical_padding)
            /**
             * The lambda captures the already parsed params, so each composition reuses them
             * without decoding again.
             */
            override val dimensions: @Composable () -> Unit = {
                WidgetContent(params, screenName, origin, routeController, tracker)
            }
        }
    }

    override fun createLayout(context: Context): WidgetLayout<*> = CardCollectionWidgetLayout(context)

    /** Every decoding failure, an empty card list too, becomes ParameterDecodeException. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        // Example: an element whose items list decodes empty passes the decoder. require then
        // throws an IllegalArgumentException, which runCatching catches like any decode error.
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(CardCollectionWidgetParameters.serializer(), element)
                .also { require(it.items.isNotEmpty()) }
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
    }
}
