/*
 * Shows a title and subtitle widget, drawn with Compose inside an Android view. The content is set
 * once at construction and watches a nullable state. bind casts the incoming parameters and stores
 * them there, which makes Compose draw TitleSubtitleWidget at full width. The screen name, origin,
 * components and condition checker passed to bind are not kept.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.titlesubtitlewidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment

import app.serialization.ComponentSerializable
import app.widget.titlesubtitle.TitleSubtitleWidget
import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.nbaallstar.R

import tv.TitleSubtitleCategories

import bindings.ComposeWidgetBinding

import conditionchecker.ConditionChecker

internal class TitleSubtitleWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetLayout<TitleSubtitleWidgetParameters>(context, attrs, defStyleAttr) {

    override val widgetCategory: String = TitleSubtitleCategories.category
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once from a dimension resource and converted to whole pixels by getDimensionPixelSize
     * when the view is constructed.
     */
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_title_subtitle_min_margin)
    private val paramsState: MutableState<TitleSubtitleWidgetParameters?> = mutableStateOf(null)

    init {
        binding.compose.setContent { viewBuilder.Content {
            val parameters = paramsState.value
            // While the state is null, let skips the call and the view stays empty.
            parameters?.let {
                TitleSubtitleWidget(
                    parameters = it,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        } }
    }

    /**
     * Returns null for any parameters, so this widget exposes no title.
     */
    override fun getTitle(params: TitleSubtitleWidgetParameters): String? = null

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker
    ) {
        // Throws ClassCastException for any other parameter type and leaves the previous value in
        // place.
        paramsState.value = params as TitleSubtitleWidgetParameters
    }
}
