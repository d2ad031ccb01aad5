package com.allevan.leapmobile.lorroren.widgets.ui.debuginfowidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import app.compose.DebugInfoWidget
import app.resolution.resolve
import app.serialization.ComponentSerializable
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.DebugInfoWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import injection.currentScope

/**
 * The debug info widget's layout: one line per debug info entry (the [DebugInfoWidget] built on
 * each bind); tapping its morse route's sequence opens that route through this layout's route
 * controller.
 */
class DebugInfoWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<DebugInfoWidgetParameters>(context, attrs, defStyleAttr) {

    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val widgetCategory: String = "debug_info_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    // Null until bind runs; then the composition draws the bound widget's lines.
    private val widgetState = mutableStateOf<DebugInfoWidget?>(null)

    init {
        binding.compose.setContent { viewBuilder.Content {
            widgetState.value?.let { it.dimensions() }
        } }
    }

    override fun getTitle(params: DebugInfoWidgetParameters): String? = null

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        val scope = currentScope()
        widgetState.value = DebugInfoWidget(
            params as DebugInfoWidgetParameters,
            routeController,
            scope.resolve(),
            scope.resolve(),
            scope.resolve(),
            scope.resolve(),
            scope.resolve(),
            origin,
        )
    }
}
