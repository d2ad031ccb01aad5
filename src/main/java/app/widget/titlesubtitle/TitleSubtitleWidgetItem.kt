/*
 * Wraps title-subtitle parameters as a Widget whose content renders TitleSubtitleWidget with a
 * plain Modifier, and whose widgetId is the widget_title_subtitle_min_margin dimension in pixels.
 */
package app.widget.titlesubtitle

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetParameters
import com.allevan.nbaallstar.R

class TitleSubtitleWidgetItem(parameters: TitleSubtitleWidgetParameters, resources: Resources) :
    Widget {
    override val widgetId = resources.getDimensionPixelSize(R.dimen.widget_title_subtitle_min_margin)

    init {
        resources.getDimensionPixelSize(R.dimen.widget_title_subtitle_min_margin)
    }

    override val dimensions: @Composable () -> Unit = {
        TitleSubtitleWidget(parameters, Modifier)
    }
}
