package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.counter.CounterFactory
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.titlecounterwidget.BrameMexWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import ticket.ui.BrameMexWidgetSpec
import tv.WidgetInitializer

/**
 * The title-counter widget: an icon, a title and the count of the counter its parameters name
 * (a `Counter` registered under that key), opening its route link on a tap.
 */
class CounterRouteInitializer(
    private val counterResolver: CounterFactory,
    private val tracker: MetricsTracker,
    private val routeController: RouteController,
) : WidgetInitializer {
    companion object {
        /** The tree spells no key for this kind: named as its siblings are, after its package. */
        val TITLE_COUNTER_KEY = WidgetKey(name = "LorroRen.Widget.TitleCounter", version = 1)
    }

    override val key: WidgetKey = TITLE_COUNTER_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = BrameMexWidgetSpec(
        parseWidgetParameters(jsonWidgetParams) as BrameMexWidgetParameters,
        counterResolver,
        tracker,
        routeController,
        screenName,
        origin,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = BrameMexWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(BrameMexWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
