/*
 * Renders a card collection widget in Compose from arguments supplied by bind. Content is
 * installed once in init and reads a snapshot state holder. bind casts the incoming parameters and
 * replaces the holder's value, which recomposes the content. Binding sends no analytics event
 * here, and the title is always null.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.cardcollectionwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import app.serialization.ComponentSerializable
import conditionchecker.ConditionChecker

class CardCollectionWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<CardCollectionWidgetParameters>(context, attrs, defStyleAttr) {

    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Taken from the initializer's constant so both sides share one category value.
     */
    override val widgetCategory: String = CardCollectionWidgetInitializer.WIDGET_CATEGORY

    override val verticalMargin =
        resources.getDimensionPixelSize(R.dimen.card_collection_vertical_padding)

    private data class BindArgs(
        val params: CardCollectionWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
        val conditionChecker: ConditionChecker,
    )

    /**
     * Null until the first bind, so the widget renders empty until then.
     */
    private val bindArgsState = mutableStateOf<BindArgs?>(null)

    init {
        // Installed once; the lambda re-reads bindArgsState on each recomposition.
        binding.compose.setContent { viewBuilder.Content {
            bindArgsState.value?.let {
                WidgetContent(it.params, it.screenName, it.origin)
            }
        } }
    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        children: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // Smart cast; a parameter object of any other type throws ClassCastException.
        params as CardCollectionWidgetParameters

        // mutableStateOf uses structural equality by default, so a BindArgs equal to the current
        // one (same four values) triggers no recomposition.
        bindArgsState.value = BindArgs(params, screenName, origin, conditionChecker)
    }

    override fun getTitle(params: CardCollectionWidgetParameters): String? {
        // No analytics name is given for this widget.
        return null
    }
}
