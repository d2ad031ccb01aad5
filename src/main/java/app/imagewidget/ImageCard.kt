/*
 * Draws one image-widget card. The image source is picked by the system theme, and the title is
 * localized only to serve as the image's content description.
 */
package app.imagewidget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.lambdas.localLocalization
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.res.dimensionResource
import localization.lookupOrNull
import uikit.rememberIconPainter as rememberAsyncPainter
import com.allevan.nbaallstar.R

/**
 * Image card with a shadow, rounded corners and a 1dp border in backgroundColor; the image fills
 * the card (cropped to it), which is clickable as a whole only when onClick is given.
 */
@Composable
fun render(
    imageLight: String,
    imageDark: String?,
    title: String?,
    enabled: Boolean,
    selected: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    onClick: (() -> Unit)?,
    modifier: Modifier
) {
    val isNightMode = isSystemInDarkTheme()
    // With dark theme and a null imageDark, this falls back to imageLight; imageLight is also used
    // whenever the system is in light theme.
    val image = if (isNightMode && imageDark != null) imageDark else imageLight
    // enabled and selected go to the painter along with the image source, so the card draws
    // nothing of its own for those states.
    val painter = rememberAsyncPainter(image, enabled, selected)
    val localizer = localLocalization.current
    // A null title or failed lookup yields null, and the image then has no accessibility
    // description.
    val localizedText = localizer.lookupOrNull(title)
    // The shadow is tinted with contentColor and shaped with the card's corner radius, so it
    // follows the card's outline inside the side padding.
    Box(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.horizontal_margin)
            )
            .shadow(
                elevation = dimensionResource(id = R.dimen.widget_image_cardview_elevation),
                shape = RoundedCornerShape(
                    size = dimensionResource(id = R.dimen.card_corner_radius)
                ),
                ambientColor = contentColor,
                spotColor = contentColor
            )
    ) {
        // The card's elevation reuses the shadow's elevation dimension.
        Card(
            shape = RoundedCornerShape(
                size = dimensionResource(id = R.dimen.card_corner_radius)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(id = R.dimen.widget_image_cardview_elevation)
            ),
            border = BorderStroke(1.dp, backgroundColor),
            modifier = Modifier.fillMaxSize(),
        ) {
            // With a null onClick, the column gets only fillMaxSize and takes no clicks.
            Column(
                modifier = (if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).fillMaxSize()
            ) {
                // Crop keeps the aspect ratio and scales the image to cover the card, trimming
                // what overflows.
                Image(
                    painter = painter,
                    contentDescription = localizedText,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
