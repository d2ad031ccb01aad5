/*
 * Renders an optional localized heading above a horizontally scrolling row of round link cards,
 * each with an optional label of up to two lines, and reports a tap on an item through
 * onItemClick. The column's measured width feeds containerWidth, an effect turns that into
 * centeredGap, and the row reads centeredGap as its item spacing on the next composition. Each
 * item's click interaction source is handed to LinkCardContent, while the clickable column itself
 * draws no indication. Labels reserve a fixed height whenever any link has text, so the cards stay
 * aligned.
 */
package norrovex

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetParameters
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.nbaallstar.R
import androidx.compose.ui.res.dimensionResource
import app.lambdas.localLocalization
import com.allevan.leapmobile.lorroren.color.ColorScope
import textstyles.TextStyleCatalog
import kotlin.math.max

/**
 * An empty links list gives an empty row, and a null title leaves out the heading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LinksCollectionWidget(
    title: String?,
    links: List<LinksCollectionWidgetParameters.Link>,
    onItemClick: (LinksCollectionWidgetParameters.Link) -> Unit,
    modifier: Modifier,
) {
    val colors = ColorPalettes.linksCollection
    val textStyles = TextStyleCatalog.linksCollection
    val defaults = { ColorScope.defaultColors() }
    val density = LocalDensity.current
    // Minimum gap between items, in pixels; the computed gap never goes below it.
    val gapWidth = with(density) { dimensionResource(R.dimen.widget_links_collection_min_margin).toPx() }
    // Pixel width of one item, matching the 74 dp column width set from singleItemSize.
    val rawItemSize = with(density) { 74.dp.toPx() }
    // Pixel form of the row's 24 dp content padding.
    val horizontalMargin = with(density) { 24.dp.toPx() }
    val singleItemSize = 74f

    // True when every link's text is null or empty, and also when links is empty, since all()
    // returns true for an empty list.
    val noTextInTheList = links.all { it.text?.isEmpty() ?: true }
    val infoTextStyle = textStyles.composeTextStyle("text", TextStyleSizes.bodyXS)
    val textMeasurer = rememberTextMeasurer()
    // Height of a two-line label, so every label takes the same room
    val infoTextSize = remember {
        // Measured once, because remember has no keys, so a later change to infoTextStyle does not
        // re-measure it; the result is a height in pixels.
        textMeasurer.measure(AnnotatedString("Test\nTest"), infoTextStyle).size.height
    }

    // Stays 0 until onSizeChanged reports the first layout.
    var containerWidth by remember { mutableFloatStateOf(0f) }
    // Starts at the minimum gap, so the first frame uses it before any width is known.
    var centeredGap by remember { mutableFloatStateOf(gapWidth) }
    // Spread the row so that four items and part of a fifth are visible, never below the minimum margin
    LaunchedEffect(containerWidth) {
        // Example at density 1 with a 400 px container: 400 − (296 + 29.6) − 24 = 50.4, so the gap
        // is 12.6 px unless gapWidth is larger. At width 0 the result is negative, so the gap
        // falls back to gapWidth.
        val availableSpaceWithPadding = containerWidth - (rawItemSize * 4 + rawItemSize * 0.4f) - horizontalMargin
        // The row has four gaps between the four whole items, so the spare space is split four
        // ways; the effect runs again whenever containerWidth changes.
        centeredGap = max(availableSpaceWithPadding / 4, gapWidth)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { containerWidth = it.width.toFloat() },
    ) {

        if (title != null) {
            Text(
                text = localLocalization.current.localizeOrKey(title),
                color = colors.colorOf("title") { defaults().text.normal },
                style = textStyles.composeTextStyle("title", TextStyleSizes.titleM),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.horizontal_margin),
                        end = dimensionResource(R.dimen.horizontal_margin),
                        bottom = 8.dp,
                    )
                    .semantics { heading() },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(with(LocalDensity.current) { centeredGap.toDp() }),
            modifier = Modifier.fillMaxWidth(),
        ) {
            items(
                links
            ) { model ->
                val interactionSource = remember {
                    // Remembered per lazy item, so each item keeps its own source across
                    // recompositions.
                    MutableInteractionSource()
                }
                // Falls back from the localized accessibility label to the localized text, and
                // then to an empty string.
                val accessibilityLabel =
                    model.accessibilityLabel?.let(localLocalization.current::localizeOrKey)
                        ?: model.text?.let(localLocalization.current::localizeOrKey)
                        ?: ""

                // Clicks are caught on the whole item column, with indication turned off, so the
                // tap target covers both the card and the label.
                Column(
                    modifier = Modifier
                        .width(singleItemSize.dp)
                        .clearAndSetSemantics {
                            // Replaces the semantics of the card and label, so a screen reader
                            // announces only this one description per item.
                            contentDescription = accessibilityLabel
                        }
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) { onItemClick.invoke(model) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Card(
                        shape = CircleShape,
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                        border = BorderStroke(1.dp, colors.content.card.colorOf("border") { defaults().border.normal }),
                        colors = CardDefaults.cardColors(containerColor = colors.content.card.surface.backgroundColorIn()),
                    ) {
                        // The ripple colour is the card surface's "ripple" colour if set;
                        // otherwise it is the default feedback ripple, or the default foreground
                        // when no feedback ripple exists.
                        CompositionLocalProvider(
                            LocalRippleConfiguration provides RippleConfiguration(
                                color = colors.content.card.surface.colorOf("ripple") { defaults().let { it.feedback?.ripple ?: it.foreground.normal } }
                            ),
                        ) {
                            LinkCardContent(colors, model, interactionSource)
                        }
                    }

                    // Labels are dropped for every item only when no link has text. If any link
                    // has text, every item gets the label box, and links without text show an
                    // empty string.
                    if (!noTextInTheList) {
                        // A fixed two-line height keeps cards with one-line, two-line or empty
                        // labels at the same vertical position.
                        Box(
                            modifier = Modifier
                                .padding(top = 5.dp) // Space between the card and its label
                                .fillMaxWidth()
                                .height(with(LocalDensity.current) { infoTextSize.toDp() }),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Longer text is cut to two lines with an ellipsis and centred within
                            // the item's 74 dp width.
                            Text(
                                text = model.text?.let(localLocalization.current::localizeOrKey) ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                color = colors.content.colorOf("text") { defaults().text.normal },
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = textStyles.composeTextStyle("text", TextStyleSizes.bodyXS),
                            )
                        }
                    }
                }
            }
        }
    }
}
