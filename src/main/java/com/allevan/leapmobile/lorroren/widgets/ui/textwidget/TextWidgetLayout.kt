/*
 * Shows the bound text widget's string through TextWidget inside the layout's Compose view. bind
 * writes the text into an observable state, and the content set in init reads that state, so each
 * bind recomposes the text. The widget never reports a title.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.textwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import app.serialization.ComponentSerializable
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.widgets.initializer.TextWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker

/** The text widget's layout: the bound parameters' text (its markup drawn as spans). */
class TextWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetLayout<TextWidgetParameters>(context, attrs, defStyleAttr) {

    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val widgetCategory: String = "text_widget"
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    // Empty until bind runs.
    @JvmField
    val text: MutableState<String> = mutableStateOf("")

    init {
        // Reading text.value inside the composition makes it recompose on each write from bind,
        // and it shows the empty string before then.
        binding.compose.setContent { viewBuilder.Content { TextWidget(text.value) } }
    }

    override fun getTitle(params: TextWidgetParameters): String? = null

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        // Only the text is kept, and the other arguments are ignored. The cast throws for any
        // other parameter type.
        text.value = (params as TextWidgetParameters).text
    }

    companion object {}
}
