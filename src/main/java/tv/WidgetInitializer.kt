package tv

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import conditionchecker.ConditionChecker
import kotlinx.serialization.json.JsonElement

/**
 * One kind of widget of a widget collection, registered under its [key]: it decodes the widget's
 * parameters from the collection's JSON, and builds the widget and its layout.
 */
interface WidgetInitializer {
    val key: WidgetKey

    fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget

    fun createLayout(context: Context): WidgetLayout<*>

    fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*>
}
