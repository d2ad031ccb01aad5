package tv

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.setting.SettingWidgetContent
import com.allevan.leapmobile.lorroren.widgets.ui.setting.SettingWidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.setting.tapSetting
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The setting widget: a row with a title, an optional subtitle and a chevron; a tap opens the route
 * link it names and is tracked.
 */
class SettingWidgetDefaults(
    private val metricsTracker: MetricsTracker,
    private val routeController: RouteController,
) : WidgetInitializer {
    companion object {
        /** The analytics category of the setting widget. */
        const val DEFAULT_CATEGORY = "setting_widget"

        // The tree spells no key for this kind; named as its siblings are.
        val SETTING_KEY = WidgetKey(name = "LorroRen.Widget.Setting", version = 1)
    }

    override val key: WidgetKey = SETTING_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget {
        val params = parseWidgetParameters(jsonWidgetParams) as SettingWidgetParameters
        return object : Widget {
            override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
            override val dimensions: @Composable () -> Unit = {
                SettingWidgetContent(params, { tapSetting(origin, params, screenName, metricsTracker, routeController) })
            }
        }
    }

    override fun createLayout(context: Context): WidgetLayout<*> = SettingWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(SettingWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
