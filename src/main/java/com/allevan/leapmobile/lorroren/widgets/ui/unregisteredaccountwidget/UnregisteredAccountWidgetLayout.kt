/*
 * Shows a prompt for an account that is not registered, inside a view that can redirect to other
 * screens. bind stores the parameters, screen name and origin dialog together in one Compose
 * state. The content set at construction waits for that state. It then draws
 * UnregisteredAccountContent at full width, and a tap redirects from the stored origin to the
 * route link on the parameters' button. The title reported for this widget is the button's title.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.unregisteredaccountwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment

import app.account.UnregisteredAccountContent
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R

import tv.UnregisteredAccountCategories

import bindings.ComposeWidgetBinding

import conditionchecker.ConditionChecker

internal class UnregisteredAccountWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<UnregisteredAccountWidgetParameters>(
    context, attrs,
    defStyleAttr
) {

    override val widgetCategory: String = UnregisteredAccountCategories.category
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Uses a dimension resource converted to pixels when the view is constructed.
     */
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    /**
     * As a data class it compares by value, so a bind with equal parameters, screen name and
     * origin leaves the state unchanged under mutableStateOf's default structural equality, and
     * nothing is recomposed.
     */
    data class BindArgs(
        val params: UnregisteredAccountWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    private val paramsState: MutableState<BindArgs?> = mutableStateOf(
        null
    )

    init {
        binding.compose.setContent { viewBuilder.Content {
            val state = paramsState.value
            // Returning early leaves the view empty until the first bind.
            state ?: return@Content
            // A tap opens the button's route link from the screen the widget is on.
            UnregisteredAccountContent(
                state.params,
                { redirect(state.origin, state.params.button.onTap.routeLink) },
                Modifier.fillMaxWidth())
        } }
    }

    /**
     * The title is taken from the button, not from a top-level field.
     */
    override fun getTitle(params: UnregisteredAccountWidgetParameters) = params.button.title

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        // The cast runs while the arguments are built. A wrong type throws before the assignment,
        // so the previous BindArgs stays in place.
        paramsState.value = BindArgs(
            params = params as UnregisteredAccountWidgetParameters,
            screenName = screenName,
            origin = origin,
        )
    }
}
