package com.allevan.leapmobile.lorroren.widgets.ui.buttonwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment

import bindings.ComposeWidgetBinding

import categories.WidgetCategory

import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R

import conditionchecker.ConditionChecker

import app.dispatch3.WidgetLayoutContent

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

    override val widgetCategory: String = WidgetCategory.button
    override val verticalMargin: Int =
        resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    /**
     * Null until bind runs. Held in Compose state so composables reading it recompose when a later
     * bind replaces it.
     */
    val bindArgs = mutableStateOf<BindArgs?>(null)

    init {
        // Content is set once here. Each bind only swaps the state, not the content.
        binding.compose.setContent {
            WidgetLayoutContent(widgetLayout = this)
        }
    }

    /**
     * Only params, screenName and origin are stored; every call overwrites the previous set.
     */
    override fun bind(params: ButtonWidgetParameters, screenName: String, origin: DialogFragment, jsonParameters: List<Any>?, conditionChecker: ConditionChecker) {
        bindArgs.value = BindArgs(
            params = params,
            screenName = screenName,
            origin = origin
        )
    }

    override fun getLabel(params: ButtonWidgetParameters): String =
        params.analytics.label

    data class BindArgs(val params: ButtonWidgetParameters, val screenName: String, val origin: DialogFragment)
}
