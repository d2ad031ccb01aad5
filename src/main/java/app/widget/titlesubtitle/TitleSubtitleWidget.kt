/*
 * Renders a title-subtitle widget in Compose as a full-width, focusable column holding an optional
 * heading title and an optional subtitle. Each line is localized and styled from the widget colour
 * palette and the text style catalog. A line is skipped when its parameter is null, so a widget
 * with neither renders an empty column.
 */
package app.widget.titlesubtitle

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import app.lambdas.localLocalization
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import textstyles.TextStyleCatalog
import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetParameters
import com.allevan.nbaallstar.R

@Composable
fun TitleSubtitleWidget(
    parameters: TitleSubtitleWidgetParameters,
    modifier: Modifier,
) {
    val colors = ColorPalettes.widgetColors
    val textStyles = TextStyleCatalog.widget
    // remember keeps one interaction source across recompositions; indication and focusable share
    // it, so focus changes drive the visual indication.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before fillMaxWidth, so the column fills the width left inside the horizontal
    // margin.
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.horizontal_margin))
            .fillMaxWidth()
            .indication(interactionSource, LocalIndication.current)
            .focusable(enabled = true, interactionSource = interactionSource),
    ) {
        // The title is marked as a heading for accessibility; without a configured colour it uses
        // the theme's normal text colour, and its style falls back to the titleM size.
        parameters.title?.let { title ->
            Text(
                text = localLocalization.current.localizeOrKey(title),
                modifier = Modifier.semantics { heading() },
                color = colors.colorOf("title") { ColorScope.defaultColors().text.normal },
                style = textStyles.composeTextStyle("title", TextStyleSizes.titleM),
            )
        }
        // The 8dp spacer is emitted only with a subtitle, so a title on its own has no trailing
        // gap.
        parameters.subtitle?.let { subtitle ->
            Spacer(modifier = Modifier.height(8.dp))
            // Without a configured colour the theme's normal text colour is used.
            Text(
                text = localLocalization.current.localizeOrKey(subtitle),
                color = colors.colorOf("subtitle") { ColorScope.defaultColors().text.normal },
                style = textStyles.composeTextStyle("subtitle", TextStyleSizes.bodyL),
            )
        }
    }
}
