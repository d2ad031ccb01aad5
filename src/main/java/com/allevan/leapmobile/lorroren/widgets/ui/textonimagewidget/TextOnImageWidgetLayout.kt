/*
 * Shows a text-on-image card inside the Compose view of a redirecting widget layout. bind stores
 * the parameters, the screen name and the host dialog in one observable state. The content set in
 * init reads that state, so each bind recomposes the card with the new values. The card also gets
 * the lazily resolved metrics tracker and the inherited routeController, and getTitle takes the
 * title from the tap action's analytics item name.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.textonimagewidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.TextOnImageWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import injection.currentScope
import widget.textonimage.TEXT_ON_IMAGE_WIDGET_CATEGORY
import widget.textonimage.TextOnImageContent

/**
 * The text-on-image widget's layout: the card of `widget.textonimage.TextOnImageContent` for the
 * last parameters bound (nothing before the first bind).
 */
class TextOnImageWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout<TextOnImageWidgetParameters>(context, attrs, defStyleAttr) {

    override val widgetCategory = TEXT_ON_IMAGE_WIDGET_CATEGORY
    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    /** Tracks the card's taps. */
    val metricsService: MetricsTracker by lazy { currentScope().resolve<MetricsTracker>() }

    /**
     * Groups the three values bind receives, so a single state write replaces all of them together
     * and the card never mixes params from one bind with the origin of another.
     */
    data class WidgetState(
        val params: TextOnImageWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    /**
     * Null until the first bind, and the content lambda draws nothing while it is null.
     */
    val widgetState: MutableState<WidgetState?> = mutableStateOf(null)

    init {
        /**
         * The lambda reads widgetState.value during composition, so Compose recomposes the card
         * whenever bind assigns a new value.
         */
        binding.compose.setContent { viewBuilder.Content {
            widgetState.value?.let {
                TextOnImageContent(it.origin, it.params, metricsService, it.screenName, routeController)
            }
        } }
    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // The cast throws ClassCastException for any other parameter type, and components and
        // conditionChecker are not used here.
        widgetState.value = WidgetState(params as TextOnImageWidgetParameters, screenName, origin)
    }

    /**
     * Null when the parameters have no tap action or the tap action carries no analytics.
     */
    override fun getTitle(params: TextOnImageWidgetParameters): String? = params.onTap?.analytics?.itemName
}
