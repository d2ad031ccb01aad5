/*
 * Shows a Compose-drawn widget for BrameMex parameters inside an Android view that takes part in
 * redirect-based navigation. The content is installed once at construction and reads a single
 * Compose state holder. It draws nothing until bind stores the parameters, screen name and origin
 * dialog in that holder. From then on it builds a BrameMexWidgetSpec from those values, the
 * resolved counter factory, the metrics tracker and the inherited routeController. Each later bind
 * replaces the holder's value, and Compose redraws the content with the new arguments.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.titlecounterwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment

import app.resolution.resolve
import app.metrics.MetricsTracker

import com.allevan.leapmobile.lorroren.counter.CounterFactory
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetCategories
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout

import injection.currentScope

import ticket.ui.BrameMexWidgetSpec

import app.serialization.ComponentSerializable

import bindings.ComposeWidgetBinding

import conditionchecker.ConditionChecker

internal class BrameMexWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<BrameMexWidgetParameters>(
    context, attrs,
    defStyleAttr
) {

    /**
     * Read-only override that yields 0 on every read, so this layout asks for no vertical margin.
     */
    override val verticalMargin: Int
        get() = 0
    override val widgetCategory: String = BrameMexWidgetCategories.category
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    // The scope is taken when the layout is created; the counter resolver is looked up on first use.
    private val counterResolver: CounterFactory by run {
        val scope = currentScope()
        lazy<CounterFactory> {
            scope.resolve<CounterFactory>()
        }
    }
    /**
     * Unlike counterResolver, currentScope() runs inside the lazy block, so this uses whatever
     * scope is current when the tracker is first read during composition.
     */
    private val metricsService: MetricsTracker by lazy { currentScope().resolve<MetricsTracker>() }

    /**
     * Bundles the three bind inputs so one state write swaps them together. As a plain class it
     * compares by reference, so every bind counts as a change under mutableStateOf's default
     * equality.
     */
    class BindArgs(
        val params: BrameMexWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    /**
     * Null means not yet bound. The content checks for null and returns early.
     */
    private val paramsState: MutableState<BindArgs?> = mutableStateOf(
        null
    )

    init {
        /**
         * The block reads paramsState.value, so Compose re-runs it after each bind writes a new
         * value.
         */
        binding.compose.setContent { viewBuilder.Content {
            val state = paramsState.value
            state ?: return@Content
            BrameMexWidgetSpec(
                params = state.params,
                counterResolver = counterResolver,
                metricsService = metricsService,
                routeController = routeController,
                screenName = state.screenName,
                origin = state.origin
            ).dimensions()
        } }
    }

    /**
     * The title comes straight from the bound parameters' title field.
     */
    override fun getTitle(params: BrameMexWidgetParameters) = params.title

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        // Smart-casts the parameters, or throws ClassCastException for any other type before the
        // state is touched.
        params as BrameMexWidgetParameters
        paramsState.value = BindArgs(
            params = params,
            screenName = screenName,
            origin = origin,
        )
    }
}
