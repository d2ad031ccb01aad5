/*
 * Draws an image-collection item's picture, painted from its image name, as a square as wide as
 * the caller gives.
 */
package app.imagecollection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import uikit.rememberIconPainter

/** The item's image (by name, through the view builder's images), square at [width]. */
@Composable
internal fun ImageCollectionWidgetParameters.Item.image(width: Dp) {
    // Crop fills the square and cuts what overflows, keeping proportions; no content description,
    // so accessibility services skip it.
    Image(
        painter = rememberIconPainter(imageName),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.width(width).aspectRatio(1f),
    )
}
