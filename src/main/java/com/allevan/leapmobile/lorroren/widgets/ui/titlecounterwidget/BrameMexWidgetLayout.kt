package com.allevan.leapmobile.lorroren.widgets.ui.titlecounterwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment

import c4.InjectionResults

import com.allevan.leapmobile.lorroren.counter.CounterFactory
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetCategories
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout

import app.util4.ServiceLocator

import ticket.ui.BrameMexWidgetSpec

import container.api.ArgsBundle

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

    override val verticalMargin: Int
        get() = 0
    override val widgetCategory: String = BrameMexWidgetCategories.category
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    // The scope is taken when the layout is created; the counter resolver is looked up on first use.
    private val counterResolver: CounterFactory by run {
        val scope = ServiceLocator.currentScope()
        val parameters = arrayOf<Any?>()
        val qualifier = Unit
        lazy<CounterFactory> {
            InjectionResults.unwrap(
                scope.resolveInstance(CounterFactory::class, qualifier, ArgsBundle(*parameters))
            )
        }
    }

    class BindArgs(
        val params: BrameMexWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    private val paramsState: MutableState<BindArgs?> = mutableStateOf(
        null
    )

    init {
        binding.compose.setContent {
            val state = paramsState.value
            state ?: return@setContent
            BrameMexWidgetSpec(
                params = state.params,
                counterResolver = counterResolver,
                metricsService = metricsService,
                routeController = routeController,
                screenName = state.screenName,
                origin = state.origin
            ).content(
                Modifier,
            )
        }
    }

    override fun getTitle(params: BrameMexWidgetParameters) = params.content.title.text

    override fun bind(
        params: BrameMexWidgetParameters,
        screenName: String,
        origin: DialogFragment,
        imageUrls: List<String>?,
        conditionChecker: ConditionChecker
    ) {
        paramsState.value = BindArgs(
            params = params,
            screenName = screenName,
            origin = origin,
        )
    }
}
