/*
 * Shows a full-width image widget driven by a Compose state holder. The init block installs the
 * composition once, and it draws nothing while the state is null. Each bind call stores new
 * arguments, and the composition reads them and draws through BindContentInner. The widget's title
 * is the analytics item name from its parameters.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.fullwidthwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import app.serialization.ComponentSerializable
import conditionchecker.ConditionChecker

class FullWidthImageWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout<FullWidthImageWidgetParameters>(context, attrs, defStyleAttr) {

    override val widgetCategory = "image_widget"
    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
    )
    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    private val bindArgs: MutableState<BindArgs?> = mutableStateOf(null)

    /**
     * As a data class, arguments equal to the ones already bound compare equal under the default
     * structural policy of mutableStateOf, so the state does not change and no recomposition is
     * triggered.
     */
    data class BindArgs(
        val params: FullWidthImageWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        configFlags: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // The unchecked cast throws ClassCastException if any other parameter type is passed.
        bindArgs.value = BindArgs(
            params = params as FullWidthImageWidgetParameters,
            screenName = screenName,
            origin = origin,
        )
    }

    /**
     * Property initializers and init blocks run in source order, so this block must stay below
     * binding and bindArgs or it would read them before they are set.
     */
    init {
        binding.compose.setContent { viewBuilder.Content {
            val containerArgs by bindArgs
            containerArgs?.let { bindArgs ->
                BindContentInner(
                    params = bindArgs.params,
                    screenName = bindArgs.screenName,
                    origin = bindArgs.origin,
                )
            }
        } }
    }

    override fun getTitle(params: FullWidthImageWidgetParameters): String {
        return params.analytics.itemName
    }
}
