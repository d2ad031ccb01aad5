package app.widget3

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import conditionchecker.ConditionChecker
import app.serialization.ComponentSerializable

/**
 * Creates widgets, their layouts and their models for widget keys.
 *
 * @see ConcreteWidgetProvider
 */
interface WidgetProvider{
    /**
     * Element type is unchecked; the concrete provider fills it with the keys of registered
     * WidgetInitializer instances.
     */
    val keys: ArrayList<*>
    /**
     * The concrete provider throws WidgetNotResolvedException when nothing resolves for the key.
     */
    fun createWidget(widgetInfo: Instance.WidgetInfo, screenName: String, origin:DialogFragment, conditionChecker: ConditionChecker): Widget
    fun createLayout(key: Instance.WidgetKey, context:Context): WidgetLayout<*>
    fun createModel(info: Instance.WidgetInfo): ComponentSerializable<*>
}
