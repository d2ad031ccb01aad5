/*
 * Renders an article screen as a scrolling body with a centered title, an optional HTML subtitle
 * and a wrapping row of interest chips, plus a footer card holding one button. Data comes in as an
 * Article, and user actions go out only through the two callbacks: chips report an interest id
 * with its requested selected state, and the footer button calls onHeader. No selection state is
 * held here; each chip draws from option.selected, so a tap shows only once the caller supplies
 * updated state. Colors and text styles are read from ColorPalettes.current and
 * TextStyles.current.
 */
package app.compose.lambdas

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleSizes
import cu.BottomBar
import app.interests.Article
import app.interests.InterestState

object ArticleComponents {

    /**
     * The outer Column stacks the scrolling body above the footer card. bottomBar is only checked
     * for null, and that check sets the footer's shape, its elevation and whether its button is
     * enabled.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ArticleContent(
        item: Article,
        onSelect: (String, Boolean) -> Unit,
        onHeader: () -> Unit,
        bottomBar: BottomBar?,
    ) {
        val palette = ColorPalettes.current
        val textStyles = TextStyles.current
        Column(
            modifier = Modifier.background(palette.background())
        ) {
            // weight(1f) gives this column the height left after the footer card is measured, so
            // the footer stays at the bottom while the body scrolls. Because padding follows
            // verticalScroll, the padding scrolls with the content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 24.dp, top = 64.dp, end = 24.dp, bottom = 32.dp)
                    .weight(1f)
            ) {
                val title = item.title
                val subtitle = item.subtitle

                // The heading semantics mark the title as a heading for accessibility services.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    color = palette.color("title") { Color.Black },
                    textAlign = TextAlign.Center,
                    style = textStyles.style("title", TextStyleSizes.Size.titleXL),
                )
                // The 24dp spacer sits inside the null check, so a missing subtitle leaves no gap.
                // The 40dp spacer before the chips is always added.
                if (subtitle != null) {
                    Spacer(Modifier.height(24.dp))
                    // The subtitle may contain HTML markup
                    Text(
                        text = AnnotatedString.fromHtml(subtitle),
                        modifier = Modifier.fillMaxWidth(),
                        color = palette.color("subtitle") { Color.DarkGray },
                        textAlign = TextAlign.Center,
                        style = textStyles.style("subtitle", TextStyleSizes.Size.bodyL),
                    )
                }
                Spacer(Modifier.height(40.dp))
                // The chips wrap onto new lines, centered with 12dp between chips and 16dp between
                // lines.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // One chip is drawn per interest, in list order. An empty list leaves an empty
                    // row.
                    item.interests.forEach { option ->
                        OptionSelector(option, onSelect)
                    }
                }
            }

            // With a bottom bar the footer gets rounded top corners and a shadow
            Card(
                shape = if (bottomBar == null) {
                    // Without a bottom bar the footer is square-cornered with 0dp elevation, so it
                    // blends into the background.
                    RoundedCornerShape(0.dp)
                } else {
                    // With a bottom bar only the top corners are rounded (10dp), and the card gets
                    // 4dp elevation.
                    RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                },
                colors = CardDefaults.cardColors(containerColor = ColorPalettes.current.background()),
                elevation = CardDefaults.cardElevation(defaultElevation = if (bottomBar == null) 0.dp else 4.dp),
            ) {
                // The button is enabled only when bottomBar is non-null. When it is null, the
                // button still shows, but taps never reach onHeader.
                Button(
                    onClick = onHeader,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    enabled = bottomBar != null,
                    colors = ButtonDefaults.buttonColors(containerColor = palette.color("button") { Color.Black }),
                ) {
                    Text(
                        text = item.buttonTitle,
                        style = textStyles.style("button", TextStyleSizes.Size.bodyL),
                    )
                }
            }
        }
    }

    /**
     * Draws a stateless chip that asks for the opposite of its current state: a chip with
     * selected=true calls onSelect(id, false). Its look changes only when a new InterestState
     * comes in.
     */
    @Composable
    fun OptionSelector(
        option: InterestState,
        onSelect: (String, Boolean) -> Unit,
    ) {
        // The selected flag picks the selected() or unselected() variant for both the chip
        // background and its 1dp border.
        val chipColors = ColorPalettes.current.chip
        val chipStyles = TextStyles.current.chip
        Card(
            onClick = { onSelect(option.id, !option.selected) },
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (option.selected) chipColors.background.selected() else chipColors.background.unselected()
            ),
            border = BorderStroke(
                1.dp,
                if (option.selected) chipColors.border.selected() else chipColors.border.unselected()
            ),
        ) {
            // The padding sits inside the card, so the chip is 16dp wider on each side and 8dp
            // taller above and below the label.
            Text(
                text = option.title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = chipStyles.label(),
            )
        }
    }
}
