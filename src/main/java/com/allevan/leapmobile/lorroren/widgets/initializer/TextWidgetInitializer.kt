package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.textwidget.TextWidget
import com.allevan.leapmobile.lorroren.widgets.ui.textwidget.TextWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The text widget: one text, its markup drawn as spans.
 */
internal class TextWidgetInitializer : WidgetInitializer {
    companion object {
        // The tree spells no key for this kind; named as its siblings are.
        val TEXT_KEY = WidgetKey(name = "LorroRen.Widget.Text", version = 1)
    }

    override val key: WidgetKey = TEXT_KEY

    // As app/ui/compose2/TextWidgetDelegate.kt (which stays out): its id is 0 for every text widget.
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget {
        val parameters = parseWidgetParameters(jsonWidgetParams) as TextWidgetParameters
        return object : Widget {
            override val widgetId: Int = 0
            override val dimensions: @Composable () -> Unit = { TextWidget(parameters.text) }
        }
    }

    override fun createLayout(context: Context): WidgetLayout<*> = TextWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(TextWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
