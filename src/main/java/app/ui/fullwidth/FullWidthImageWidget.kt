/*
 * Draws a cropped, full-width image. In a dark system theme it uses the dark URL, falling back to
 * the light one. The image is tappable and carries a localized accessibility label.
 */
package app.ui.fullwidth

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.lambdas.clickableWithFocusOnly
import app.lambdas.localLocalization
import uikit.rememberIconPainter as rememberAsyncPainter
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import localization.lookupOrNull

@Composable
fun FullWidthImage(
    params: FullWidthImageWidgetParameters,
    onTap: (() -> Unit)?,
    modifier: Modifier
) {
    val imageUrl = if (isSystemInDarkTheme()) {
        // A missing dark image falls back to light. A light theme always uses light, even when a
        // dark image exists.
        params.image.dark ?: params.image.light
    } else params.image.light
    val painter = rememberAsyncPainter(imageUrl)
    val accessibilityLabel = localLocalization.current.lookupOrNull(params.accessibilityLabel)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.fillMaxWidth().clickableWithFocusOnly(
            onClick = onTap,
            label = accessibilityLabel,
        ),
        contentScale = ContentScale.Crop
    )
}
