/*
 * Hosts the image-with-label card in a view-based widget layout. bind stores the parameters,
 * screen name and origin in a Compose state. The content set up in init redraws whenever that
 * state changes. So bind may run after the view is built, and again later to replace the card.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.imagewithlabelwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.card.ImageWithLabelContent
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWithLabelWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import injection.currentScope

/** The image-with-label widget's layout: draws the card once bound (nothing before). */
class ImageWithLabelWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout<ImageWithLabelWidgetParameters>(context, attrs, defStyleAttr) {

    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val widgetCategory: String = "image_with_label_widget"
    /**
     * The vertical margin is the minimum widget margin from resources, read once at construction.
     */
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    /**
     * Resolved on first use, which is the first composition after bind, not at construction.
     */
    val metricsService: MetricsTracker by lazy { currentScope().resolve() }

    /**
     * Exposed to Java callers as a plain field. Writes from bind trigger recomposition of the
     * content set in init.
     */
    @JvmField
    val argsState: MutableState<BindArgs?> = mutableStateOf(null)

    /**
     * A data class, so a rebind with equal values compares equal. Under the default structural
     * policy of mutableStateOf, that rebind causes no recomposition.
     */
    data class BindArgs(
        @JvmField val params: ImageWithLabelWidgetParameters,
        @JvmField val screenName: String,
        @JvmField val origin: DialogFragment,
    )

    init {
        binding.compose.setContent { viewBuilder.Content {
            // Until bind stores arguments, the state is null and the content draws nothing.
            argsState.value?.let {
                // The card keeps the horizontal margin the other cards of the collection have.
                ImageWithLabelContent(it.origin, it.params, metricsService, it.screenName, routeController,
                    Modifier.padding(horizontal = dimensionResource(R.dimen.horizontal_margin)))
            }
        } }
    }

    /**
     * Unlike the nullable title of other layouts, this always returns the parameters' title.
     */
    override fun getTitle(params: ImageWithLabelWidgetParameters): String = params.title

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // The cast throws for any other parameter type. components and conditionChecker are not
        // used.
        argsState.value = BindArgs(params as ImageWithLabelWidgetParameters, screenName, origin)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
