/*
 * Draws one widget row as a Compose column in which the whole column is the click target and a
 * weighted row fills the height the separator leaves. Each colour is looked up by name in the
 * widget's palette, with a fallback lambda into the default colour scope. The count badge picks
 * both its palette and its fallbacks from whether the count is zero, so the zero and non-zero
 * badges swap their default background and text colours.
 */
package ticket.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters
import com.allevan.nbaallstar.R
import uikit.rememberIconPainter

/**
 * One tappable row, 88 high (icon, title, count badge, chevron) over a full-width separator. A
 * count of 0 takes the counter's "zero" colours, any other value its "nonZero" ones. The Java form
 * of this body is BrameMexWidgetContent/CounterLabelContent (decompiled lambdas).
 */
@Composable
internal fun BrameMexWidgetBody(
    modifier: Modifier,
    onClick: () -> Unit,
    colors: ColorPalettes.WithCounter,
    params: BrameMexWidgetParameters,
    textStyles: StyleScope,
    title: String,
    count: Int,
) {
    // Kept as a lambda so that the default colours are read only inside the fallback lambdas, when
    // those run.
    val defaults = { ColorScope.defaultColors() }
    // The click area covers the full 88 dp, separator included.
    Column(modifier = modifier.fillMaxWidth().height(88.dp).clickable(onClick = onClick)) {
        // weight(1f) gives the row the height left after the 0.5 dp separator, which is 87.5 dp.
        Row(
            modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(R.dimen.horizontal_margin)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon painter is transparent when the icon name is unknown, but the 26 dp slot
            // stays, so the title does not shift left.
            Image(
                painter = rememberIconPainter(params.icon, true, true),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colors.colorOf("icon") { defaults().foreground.normal }),
                modifier = Modifier.size(26.dp),
            )
            // weight(1f) gives the title the width that the fixed 26, 30 and 26 dp items and their
            // paddings leave, cut to one ellipsized line; heading semantics let accessibility
            // services jump to it.
            Text(
                text = title,
                color = colors.colorOf("title") { defaults().text.normal },
                style = textStyles.composeTextStyle("title", TextStyleSizes.headlineM),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f).padding(start = 18.dp, end = 14.dp).semantics { heading() },
            )
            // The badge's palette is chosen once here and used for both its background and its
            // label, so both always come from the same side.
            val counterColors = if (count == 0) colors.counter.zero else colors.counter.nonZero
            // With no palette entry, a zero badge takes the normal background colour and any other
            // count the highlight text colour.
            val background = counterColors.colorOf("background") {
                if (count == 0) defaults().background.normal else defaults().text.highlight
            }
            // Padding comes before size, so the 12 dp gap to the chevron lies outside the 30 dp
            // circle and the badge takes 42 dp in all.
            Box(
                modifier = Modifier.padding(end = 12.dp).size(30.dp).background(background, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = count.toString(),
                    color = counterColors.colorOf("label") {
                        // This is the inverse of the background fallback: count 0 gives normal
                        // text on the normal background, and count 3 gives background-coloured
                        // text on a highlight circle.
                        if (count == 0) defaults().text.normal else defaults().background.normal
                    },
                    style = textStyles.composeTextStyle("counter", TextStyleSizes.headlineM),
                )
            }
            // The chevron has the same default tint as the icon, but its own palette entry.
            Image(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colors.colorOf("chevron") { defaults().foreground.normal }),
                modifier = Modifier.size(26.dp),
            )
        }
        // The 0.5 dp separator lies outside the row, so it spans the full width and ignores the
        // row's horizontal margin.
        Spacer(
            Modifier.fillMaxWidth().height(0.5.dp)
                .background(colors.colorOf("separator") { defaults().border.normal }),
        )
    }
}
