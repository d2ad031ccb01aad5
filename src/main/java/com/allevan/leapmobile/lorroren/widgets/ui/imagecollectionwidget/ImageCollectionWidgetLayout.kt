/*
 * Shows an image collection widget by holding its bind arguments in Compose state, as the
 * full-width image widget does, but it also passes the condition checker into BindContentInner.
 * The composition is installed once at construction and draws nothing until bind supplies
 * arguments; the widget reports no title.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.imagecollectionwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.initializer.WidgetCategories
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R
import app.serialization.ComponentSerializable
import conditionchecker.ConditionChecker

class ImageCollectionWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RedirectingWidgetLayout<ImageCollectionWidgetParameters>(context, attrs, defStyleAttr) {

    override val widgetCategory = WidgetCategories.imageCollection
    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
    )
    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private val bindArgs: MutableState<ImageCollectionBindArgs?> = mutableStateOf(null)

    /**
     * A plain class compares by identity, so every bind stores an unequal value and triggers
     * recomposition, even for identical inputs.
     */
    class ImageCollectionBindArgs(
        val params: ImageCollectionWidgetParameters,
        val conditionChecker: ConditionChecker,
        val screenName: String,
        val origin: DialogFragment,
    )

    /**
     * Placed after binding and bindArgs because initializers run in source order; the content
     * lambda reads bindArgs and draws only once it is non-null.
     */
    init {
        binding.compose.setContent { viewBuilder.Content {
            val containerArgs by bindArgs
            containerArgs?.let { bindArgs ->
                BindContentInner(
                    params = bindArgs.params,
                    conditionChecker = bindArgs.conditionChecker,
                    screenName = bindArgs.screenName,
                    origin = bindArgs.origin,
                )
            }
        } }
    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        configFlags: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // The cast throws ClassCastException for any parameter type other than
        // ImageCollectionWidgetParameters.
        bindArgs.value = ImageCollectionBindArgs(
            params = params as ImageCollectionWidgetParameters,
            conditionChecker = conditionChecker,
            screenName = screenName,
            origin = origin,
        )
    }

    override fun getTitle(params: ImageCollectionWidgetParameters): String? {
        // The collection itself has no tracking name.
        return null
    }
}
