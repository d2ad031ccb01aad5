/*
 * Shows an image widget as a Compose view inside a redirecting widget layout, and sizes its own
 * height from the measured width. bind stores the arguments in Compose state, which recomposes the
 * content set up in init. The image's presence callback then changes the aspect ratio, and the
 * setter triggers a new layout pass.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.imagewidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import app.serialization.ComponentSerializable
import bindings.ComposeWidgetBinding
import conditionchecker.ConditionChecker

internal open class ImageWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout<ImageWidgetParameters>(
    context,
    attrs,
    defStyleAttr,
) {

    override val widgetCategory: String
        get() = IMAGE_WIDGET_CATEGORY

    override val binding: ComposeWidgetBinding = ComposeWidgetBinding
        .inflate(LayoutInflater.from(context), this)

    override val verticalMargin =
        resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private data class BindArgs(
        val params: ImageWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    // region Bindings

    private val bindArgs = mutableStateOf<BindArgs?>(null)

    // endregion

    /** Width to height of the widget; the image reports whether it is shown (see init). */
    private var heightProportion = 16f / 9f
        set(value) {
            // Layout is requested only on a real change, so repeated callbacks reporting the same
            // presence don't keep relaying out the view.
            if (field != value) { field = value; requestLayout() }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is forced to EXACTLY and derived from width, ignoring the parent's height spec;
        // for example, a width of 1080 gives 607 px at 16:9 (truncated from 607.5) or 270 px at
        // 4:1.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((width / heightProportion).toInt(), MeasureSpec.EXACTLY))
    }

    init {
        // The content stays empty until bind sets bindArgs; reading the state here makes each new
        // value recompose.
        binding.compose.setContent { viewBuilder.Content {
            bindArgs.value?.let {
                ImageWidgetView(
                    params = it.params,
                    screenName = it.screenName,
                    origin = it.origin,
                ) { isImagePresent ->
                    heightProportion = if (isImagePresent) 16f / 9f else 4f / 1f
                }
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
        // Any other parameter type throws ClassCastException; components and conditionChecker go
        // unused in this widget.
        params as ImageWidgetParameters
        bindArgs.value = BindArgs(
            params = params,
            screenName = screenName,
            origin = origin
        )
    }

    /**
     * The widget's analytics name.
     */
    override fun getTitle(params: ImageWidgetParameters) =
        params.analytics.itemName
}
