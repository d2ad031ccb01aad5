package com.allevan.leapmobile.lorroren.widgets.ui.linkscollectionwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import app.serialization.ComponentSerializable
import bindings.ComposeWidgetBinding
import conditionchecker.ConditionChecker

internal class LinksCollectionWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout<LinksCollectionWidgetParameters>(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Shares its category string with the initializer constant, so both stay in step.
     */
    override val widgetCategory: String
        get() = LinksCollectionWidgetInitializer.LINKS_WIDGET_NAME

    override val binding: ComposeWidgetBinding = ComposeWidgetBinding
        .inflate(LayoutInflater.from(context), this)

    override val verticalMargin = resources
        .getDimensionPixelSize(R.dimen.widget_min_margin)

    private data class BindArgs(
        val title: String?,
        val params: LinksCollectionWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
        val conditionChecker: ConditionChecker,
    )

    // region Bindings

    private val bindArgs = mutableStateOf<BindArgs?>(null)

    // endregion

    init {
        // Composes only after bind() has set bindArgs. Each later bind() replaces the state and
        // recomposes with the new title, params and condition checker.
        binding.compose.setContent { viewBuilder.Content {
            bindArgs.value?.let {
                LinkCollectionsLayout(
                    title = it.title,
                    params = it.params,
                    screenName = it.screenName,
                    origin = it.origin,
                    conditionChecker = it.conditionChecker,
                )
            }
        } }
    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        params as LinksCollectionWidgetParameters
        // The conditionChecker is kept so the composed links can use it, while components is not
        // stored.
        bindArgs.value = BindArgs(
            title = params.title,
            params = params,
            screenName = screenName,
            origin = origin,
            conditionChecker = conditionChecker,
        )
    }

    override fun getTitle(params: LinksCollectionWidgetParameters): String? {
        // The cast still throws ClassCastException for a wrong parameter type, even though this
        // method always returns null.
        params as LinksCollectionWidgetParameters
        return null
    }
}
