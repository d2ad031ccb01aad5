/*
 * Builds the unregistered account widget. createWidget decodes the JSON into
 * UnregisteredAccountWidgetParameters and hands them to UnregisteredAccountWidgetItem with the
 * origin fragment, the metrics tracker, the screen name and the route controller. createLayout
 * supplies UnregisteredAccountWidgetLayout for it. The tracker and route controller are injected
 * once and shared by every widget this instance creates.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.account.UnregisteredAccountWidgetItem
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.unregisteredaccountwidget.UnregisteredAccountWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The unregistered account widget: the account icon, a button that opens its route link (the
 * sign-up), and a description.
 */
internal class UnregisteredAccountWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val UNREGISTERED_ACCOUNT_KEY = WidgetKey(name = "LorroRen.Widget.UnregisteredAccount", version = 1)
    }

    override val key: WidgetKey = UNREGISTERED_ACCOUNT_KEY

    /**
     * Arguments are evaluated left to right, so parsing runs before the item exists and a
     * WidgetException leaves no half-built widget. The cast matches the serializer used in
     * parseWidgetParameters.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = UnregisteredAccountWidgetItem(
        origin,
        parseWidgetParameters(jsonWidgetParams) as UnregisteredAccountWidgetParameters,
        tracker,
        screenName,
        routeController,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = UnregisteredAccountWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            // Everything in this block is covered by runCatching, including resolving Json from
            // the current scope, so any such failure is rethrown as ParameterDecodeException.
            currentScope().resolve<Json>().decodeFromJsonElement(UnregisteredAccountWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
