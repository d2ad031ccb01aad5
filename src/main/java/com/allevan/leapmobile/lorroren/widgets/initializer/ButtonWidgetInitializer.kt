/*
 * Registers the button widget kind. createWidget decodes the JSON parameters into
 * ButtonWidgetParameters and wraps them in a ButtonWidgetContent2, together with the origin
 * fragment, metrics tracker, screen name and route controller. createLayout builds the
 * ButtonWidgetLayout. ButtonWidgetParameters gives text and onTap (route link and analytics) no
 * defaults, so an element lacking either fails to decode. Json is resolved from the current
 * injection scope at every parse.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.dispatch3.ButtonWidgetContent2
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.buttonwidget.ButtonWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The button widget: a full-width button whose tap is tracked and opens its route link.
 */
internal class ButtonWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        // The tree spells no key for this kind; named as its siblings are.
        val BUTTON_KEY = WidgetKey(name = "LorroRen.Widget.Button", version = 1)
    }

    override val key: WidgetKey = BUTTON_KEY

    /**
     * Parsing runs before ButtonWidgetContent2 is constructed, so the content never sees an
     * undecoded element.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = ButtonWidgetContent2(
        origin,
        parseWidgetParameters(jsonWidgetParams) as ButtonWidgetParameters,
        tracker,
        screenName,
        routeController,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = ButtonWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(ButtonWidgetParameters.serializer(), element)
        }.getOrElse {
            // Example: {"text":"k"} with no onTap throws inside the decode, is caught, and comes
            // out here as a ParameterDecodeException carrying that same element.
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
