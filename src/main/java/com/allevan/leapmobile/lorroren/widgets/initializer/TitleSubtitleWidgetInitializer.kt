/*
 * Builds the title and subtitle widget. parseWidgetParameters decodes the JSON into
 * TitleSubtitleWidgetParameters, and createWidget passes them with the origin fragment's resources
 * to TitleSubtitleWidgetItem, whose view comes from createLayout. The class holds no state and
 * takes no injected dependencies.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widget.titlesubtitle.TitleSubtitleWidgetItem
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.titlesubtitlewidget.TitleSubtitleWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The title and subtitle widget: a heading and a line of text, both localized.
 */
internal class TitleSubtitleWidgetInitializer : WidgetInitializer {
    companion object {
        val TITLE_SUBTITLE_KEY = WidgetKey(name = "LorroRen.Widget.TitleSubtitle", version = 1)
    }

    override val key: WidgetKey = TITLE_SUBTITLE_KEY

    /**
     * Reading origin.resources goes through the fragment's context, so the fragment must be
     * attached when this runs. Parsing is evaluated first, so bad parameters throw before the
     * resources are read.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = TitleSubtitleWidgetItem(
        parseWidgetParameters(jsonWidgetParams) as TitleSubtitleWidgetParameters,
        origin.resources,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = TitleSubtitleWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        // A failure to resolve Json from the current scope is caught here as well and reported as
        // ParameterDecodeException.
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(TitleSubtitleWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
