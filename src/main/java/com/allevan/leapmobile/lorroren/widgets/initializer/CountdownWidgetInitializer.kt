/*
 * Registers the countdown widget kind. createWidget decodes the JSON parameters into
 * CountdownWidgetParameters and builds a CountdownWidgetItem from them, the time zone source and
 * the origin fragment. createLayout supplies the CountdownWidgetLayout. The single time zone
 * source held by this initializer is shared by every countdown it creates. Json comes from the
 * current injection scope at each parse, and a decoding failure makes createWidget throw instead
 * of returning an item.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.timezone.TimeZoneSource
import app.ui.widgets.CountdownWidgetItem
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.countdownwidget.CountdownWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The countdown widget: the time left until its end date, shown in the configured time zone.
 */
internal class CountdownWidgetInitializer(
    private val timeZoneSource: TimeZoneSource,
) : WidgetInitializer {
    companion object {
        // No key is spelled in the tree; named as its siblings are.
        val COUNTDOWN_KEY = WidgetKey(name = "LorroRen.Widget.Countdown", version = 1)
    }

    override val key: WidgetKey = COUNTDOWN_KEY

    /**
     * Parameters are decoded before the item is built, so CountdownWidgetItem always receives a
     * decoded CountdownWidgetParameters.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = CountdownWidgetItem(
        parseWidgetParameters(jsonWidgetParams) as CountdownWidgetParameters,
        timeZoneSource,
        origin,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = CountdownWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        // Resolving Json sits inside runCatching too, so a scope without a Json binding also ends
        // as ParameterDecodeException.
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(CountdownWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
