/*
 * Draws one list entry as a row: an optional image, a title with an optional subtitle in a column
 * that takes the remaining width, and an optional favourite icon at the end. Each colour is looked
 * up by a key in the list item palette, paired with a fallback from the default colours. Text
 * styles come from ListItemStyle. Tapping the row calls onItemView. Tapping the icon calls
 * onAddToFavorites.
 */
package app.list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.allevan.nbaallstar.R
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import app.lambdas.pressedBackground
import uikit.rememberIconPainter
import app.list.state.ListItemModel

@Composable
fun ItemRow(
    itemData: ListItemModel.ListItem,
    showImage: Boolean,
    onItemView: (ListItemModel.ListItem) -> Unit,
    onAddToFavorites: (ListItemModel.ListItem) -> Unit,
    modifier: Modifier,
) {
    // remember keeps one source across recompositions. pressedBackground is given the same source
    // that clickable reports presses to, so the background reacts to the row's own presses.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = ColorPalettes.list.item
    // pressedBackground and clickable come before padding, so the press colour and the tap area
    // also cover the horizontal margins. defaultMinSize lets a row grow past 92dp but never shrink
    // below it.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 92.dp)
            .pressedBackground(interactionSource, colors.colorOf("pressed") { ColorScope.defaultColors().background.normal })
            .clickable(interactionSource = interactionSource) { onItemView(itemData) }
            .padding(horizontal = dimensionResource(R.dimen.horizontal_margin)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Grid mode always passes true here, while Table mode passes its displayImages flag.
        if (showImage) {
            // RoundedCornerShape with an Int takes a percentage, so 8 gives corners of about 5.6dp
            // on the 70dp square. Crop fills the square and cuts off whatever overflows. A null
            // contentDescription marks the image as decorative for accessibility.
            Image(
                painter = rememberIconPainter(itemData.image),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(70.dp)
                    .clip(RoundedCornerShape(8))
                    .border(BorderStroke(1.dp, colors.colorOf("stroke") { ColorScope.defaultColors().border.normal })),
                contentScale = ContentScale.Crop,
            )
        }

        // weight(1f) gives the text column only the width left after the image and the icon, so
        // long text ellipsizes instead of pushing the icon off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = itemData.title,
                color = colors.colorOf("title") { ColorScope.defaultColors().text.normal },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ListItemStyle.composeTextStyle("title", TextStyleSizes.headlineM),
            )

            // A null subtitle leaves the column with only the title.
            itemData.subtitle?.let { subTitle ->
                Text(
                    text = subTitle,
                    color = colors.colorOf("subtitle") { ColorScope.defaultColors().text.normal },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ListItemStyle.composeTextStyle("subtitle", TextStyleSizes.headlineS),
                )

                Unit
            }
        }

        // Without a favIcon URL, no icon is drawn and the row offers no favourite action. The
        // icon's own clickable takes the tap, with no ripple, so it calls onAddToFavorites and not
        // onItemView. Its 28dp size plus 8dp padding on each side gives a 44dp touch box.
        itemData.favIcon?.let { url ->
            Icon(
                painter = rememberIconPainter(url),
                contentDescription = itemData.favIconDescription,
                tint = colors.colorOf("favoriteIcon") { ColorScope.defaultColors().foreground.normal },
                modifier = Modifier
                    .padding(8.dp)
                    .size(28.dp)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                    ) { onAddToFavorites(itemData) },
            )
        }
    }
}

/** The list items' text styles, under the "list" scope of the text-style overrides. */
private object ListItemStyle : StyleScope(null) {
    override val styleName: String = "list"
}
