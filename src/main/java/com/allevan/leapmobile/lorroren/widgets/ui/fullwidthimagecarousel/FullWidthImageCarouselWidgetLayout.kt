/*
 * Shows a horizontal carousel of full-width images by hosting Compose content inside a view
 * inflated from ComposeWidgetBinding. bind() wraps its arguments in BindArgs and stores them in a
 * Compose state holder. The content set up in init reads that state, so it draws nothing until the
 * first bind() and recomposes after later binds.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.fullwidthimagecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import app.serialization.ComponentSerializable
import bindings.ComposeWidgetBinding
import conditionchecker.ConditionChecker

/**
 * An horizontal carousel showing all its images in full size.
 */
public class FullWidthImageCarouselWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout<FullWidthImageCarouselWidgetParameters>(context, attrs, defStyleAttr) {

    /**
     * Starts as null, so nothing is drawn before bind(). The content lambda reads this state,
     * which is why setting a new value redraws the carousel.
     */
    private val argsState = mutableStateOf<BindArgs?>(null)

    override val widgetCategory: String = FullWidthImageCarouselWidgetInitializer.widgetCategory
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin: Int get() = 0

    init {
        // When the Compose child's bounds change, this asks the widget to measure and lay out
        // again, so the host can fit the carousel's new size.
        binding.compose.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            requestLayout()
        }

        // Renders the carousel once bind() has supplied its arguments
        binding.compose.setContent { viewBuilder.Content {
            val args = argsState.value
            if (args != null) {
                FullWidthImageCarousel(
                    params = args.params,
                    screenName = args.screenName,
                    origin = args.origin,
                    conditionChecker = args.conditionChecker
                )
            }
        } }

    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        items: List<*>,
        conditionChecker: ConditionChecker
    ) {
        // The cast throws ClassCastException for any other parameter type. BindArgs is a data
        // class and mutableStateOf compares values by equality by default, so rebinding with equal
        // arguments causes no recomposition.
        argsState.value = BindArgs(
            params as FullWidthImageCarouselWidgetParameters,
            screenName,
            origin,
            conditionChecker
        )
    }

    /**
     * Always returns null, so this widget never supplies a title.
     */
    override fun getTitle(params: FullWidthImageCarouselWidgetParameters): String? = null

    private data class BindArgs(
        val params: FullWidthImageCarouselWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
        val conditionChecker: ConditionChecker
    )
}
