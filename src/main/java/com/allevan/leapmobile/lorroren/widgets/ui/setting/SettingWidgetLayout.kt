/*
 * Shows a setting entry through Compose inside an inflated binding and sends taps to tapSetting
 * with the inherited route controller. The composition is set up once during construction, and
 * bind only replaces the state value, which makes the content recompose with the new arguments.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import injection.currentScope
import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import tv.SettingWidgetDefaults
import bindings.ComposeWidgetBinding
import conditionchecker.ConditionChecker

/**
 * Setting widget
 *
 * @property binding [ComposeWidgetBinding]
 * @property widgetCategory [String]
 * @property verticalMargin [Int]
 *
 * @param context [Context]
 * @param attrs [AttributeSet]
 * @param defStyleAttr [Int]
 */
class SettingWidgetLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<SettingWidgetParameters>(context, attrs, defStyleAttr) {

    override val widgetCategory = SettingWidgetDefaults.DEFAULT_CATEGORY
    override val verticalMargin: Int
        get() = 0

    // Inflated during construction before the init block below, which needs binding.compose to
    // exist already.
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    // Stays null until bind first runs, and until then the composition emits nothing.
    val argsState = mutableStateOf<SettingWidgetArgs?>(null)

    init {
        binding.compose.setContent { viewBuilder.Content {
            argsState.value?.run {
                SettingWidgetContent(params, {
                    // The metrics tracker is looked up from the current scope on each tap, not
                    // stored by the widget.
                    tapSetting(origin, params, screenName, currentScope().resolve<MetricsTracker>(), routeController)
                })
            }
        } }
    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        eventArtists: List<*>,
        conditionChecker: ConditionChecker
    ) {
        // The cast throws ClassCastException for parameters of any other type, and eventArtists
        // and conditionChecker are not used.
        argsState.value = SettingWidgetArgs(params as SettingWidgetParameters, screenName, origin)
    }

    override fun getTitle(params: SettingWidgetParameters): String? = params.title.label

    // Holds the three values a tap needs, so a single state write updates them together.
    class SettingWidgetArgs(
        val params: SettingWidgetParameters,
        val screenName: String,
        val origin: DialogFragment
    )
}
