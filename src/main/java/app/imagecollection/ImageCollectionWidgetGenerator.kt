/*
 * Renders a horizontal strip of image cards with an optional heading, and resizes the cards
 * whenever the strip's own width changes. ImageCollectionWidget records its measured width in
 * state, and a LaunchedEffect keyed on that width works out one shared item width that leaves part
 * of the next card showing. ImageCollectionItem turns that pixel width into dp, draws the item's
 * image in a card with an optional two-line label, and passes the tapped item to the caller's
 * callback. Colors and text styles are read from named palette entries, each with a fallback.
 */
package app.imagecollection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.color.brush
import localization.lookupOrDefault
import localization.lookupOrNull as localizeOrNull
import app.lambdas.clickableWithFocusOnly
import app.lambdas.localLocalization
import textstyles.TextStyleCatalog as TextStylePalettes
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters

private val emptyOnTap = ImageCollectionWidgetParameters.Item.OnTap("", ItemNameAnalytics(""))

@Suppress("MagicNumber", "LongMethod")
@Composable
private fun ImageCollectionItem(
    item: ImageCollectionWidgetParameters.Item,
    width: Float,
    onTap: (ImageCollectionWidgetParameters.Item) -> Unit,
) {
    val localizer = localLocalization.current
    val labelText = item.label
    // This may be null. It is used both as the click label and as the label's content description,
    // where null becomes an empty string.
    val accessibilityText = localizer.localizeOrNull(item.accessibilityName)
    // The width arrives in pixels and is converted with the current density, so the column and the
    // image share one dp width.
    val widthDp = with(LocalDensity.current) { width.toDp() }

    Column(
        modifier = Modifier
            .width(widthDp)
            .clickableWithFocusOnly(
                label = accessibilityText,
                onClick = {
                    onTap(item)
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Card(
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = ColorPalettes.imageCollectionItem.brush("background") { Color.Transparent },
            ),
        ) {
            // The image receives the same dp width as the column, so it fills the card across.
            item.image(widthDp)
        }
        // Items without a label show only the card. Setting minLines and maxLines both to 2 gives
        // every labelled item the same text height, whether its label is short or long.
        if (labelText != null) {
            Text(
                text = localLocalization.current.lookupOrDefault(labelText),
                style = TextStylePalettes.imageCollectionItem.composeTextStyle("label", TextStyleSizes.bodyXS),
                maxLines = 2,
                minLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                color = ColorPalettes.imageCollectionItem.brush("label") { Color.Black },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .semantics {
                        contentDescription = accessibilityText ?: ""
                    },
            )
        }
    }
}

@Composable
internal fun ImageCollectionWidget(
    title: String?,
    items: List<ImageCollectionWidgetParameters.Item>,
    onItemClick: (ImageCollectionWidgetParameters.Item) -> Unit,
    modifier: Modifier,
) {
    val itemSpacing = 12.dp
    val itemSpacingPx = with(LocalDensity.current) { itemSpacing.toPx() }
    val horizontalPadding = 24.dp
    val horizontalPaddingPx = with(LocalDensity.current) { horizontalPadding.toPx() }
    // The minimum item width is 80dp, held in pixels because the sizing math below works in
    // pixels.
    val minWidthPx = with(LocalDensity.current) { 80.dp.toPx() }
    var collectionWidthPx by remember { mutableFloatStateOf(0f) }
    // This starts at the minimum width, so items have a usable size before the first measurement
    // arrives.
    var optimalWidthPx by remember { mutableFloatStateOf(minWidthPx) }
    // Worked example at density 1, with a 400px strip: peek = 24, available = 400 - 24 - 24 = 352,
    // items = 352 / 92 = 3.82, truncated to 3, width = 352 / 3 - 12 ≈ 105.3. If the strip width is
    // still 0, available is negative, the count is raised to 1, and the width is raised to 80.
    LaunchedEffect(collectionWidthPx) {
        // Compute preview width
        val peekWidth = 0.3f * minWidthPx
        val availableWidth = collectionWidthPx - peekWidth - horizontalPaddingPx
        val numberOfItems = availableWidth.div(minWidthPx + itemSpacingPx).toInt().coerceAtLeast(1)
        val newCalculatedWidth = ((availableWidth / numberOfItems) - itemSpacingPx).coerceAtLeast(minWidthPx)
        optimalWidthPx = newCalculatedWidth
    }
    // Each size change writes collectionWidthPx. That restarts the effect above, which writes
    // optimalWidthPx and recomposes the items.
    val measuredModifier = modifier.onSizeChanged { size ->
        collectionWidthPx = size.width.toFloat()
    }
    Column(modifier = measuredModifier) {
        // The title is passed through localization lookup before it is shown. When title is null,
        // no heading row is drawn.
        title?.let { title ->
            Text(
                text = localLocalization.current.lookupOrDefault(title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = 16.dp)
                    .semantics {
                        // Marking this as a heading lets accessibility services move between
                        // sections by heading.
                        heading()
                    },
                color = ColorPalettes.imageCollection.brush("title") { Color.Black },
                style = TextStylePalettes.imageCollection.composeTextStyle("title", TextStyleSizes.titleM),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // Every item gets the same width from state, so all cards in the row stay uniform.
            items(items) { item ->
                ImageCollectionItem(item, optimalWidthPx, onItemClick)
            }
        }
    }
}
