/*
 * Hosts a Compose-rendered button widget inside a view layout. bind stores its arguments in
 * observable state, which recomposes the content set up in init; before the first bind nothing is
 * drawn. A tap hands the origin dialog, the parameters, a metrics tracker, the screen name and
 * routeController to tapButton.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.buttonwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment

import bindings.ComposeWidgetBinding

import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R

import conditionchecker.ConditionChecker

import app.dispatch3.render
import app.dispatch3.tapButton
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import injection.currentScope

internal class ButtonWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<ButtonWidgetParameters>(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr
) {

    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val widgetCategory: String = "button_widget"
    override val verticalMargin: Int =
        resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    /**
     * This is state rather than a plain field so that the write in bind recomposes the content.
     * Because BindArgs is a data class, assigning an equal value does not trigger recomposition
     * under the default equality policy.
     */
    val bindArgs = mutableStateOf<BindArgs?>(null)

    init {
        binding.compose.setContent {
            viewBuilder.Content {
                bindArgs.value?.let { args ->
                    render(args.params, {
                        // The tracker is resolved from currentScope inside the tap lambda, so the
                        // lookup happens on each tap, not when the content composes.
                        tapButton(args.origin, args.params, currentScope().resolve<MetricsTracker>(), args.screenName, routeController)
                    }, Modifier)
                }
            }
        }
    }

    override fun bind(params: ComponentSerializable<*>, screenName: String, origin: DialogFragment, jsonParameters: List<*>, conditionChecker: ConditionChecker) {
        // params must be a ButtonWidgetParameters; the cast throws ClassCastException for any
        // other type.
        bindArgs.value = BindArgs(
            params = params as ButtonWidgetParameters,
            screenName = screenName,
            origin = origin
        )
    }

    override fun getTitle(params: ButtonWidgetParameters): String? =
        params.onTap.analytics.itemName

    data class BindArgs(val params: ButtonWidgetParameters, val screenName: String, val origin: DialogFragment)
}
