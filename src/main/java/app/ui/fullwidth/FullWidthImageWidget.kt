package app.ui.fullwidth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.lambdas.clickableWithFocusOnly
import app.lambdas.localLocalization
import app.lambdas.rememberAsyncPainter
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import localization.lookupOrNull
import theme.isNightMode

@Composable
fun FullWidthImage(
    params: FullWidthImageWidgetParameters,
    onTap: () -> Unit,
    modifier: Modifier
) {
    val imageUrl = if (isNightMode()) {
        params.image.dark ?: params.image.light
    } else params.image.light
    val painter = rememberAsyncPainter(imageUrl = imageUrl)
    val accessibilityLabel = localLocalization.current.lookupOrNull(params.accessibilityLabel)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.fillMaxWidth().clickableWithFocusOnly(
            onAction = onTap,
            label = accessibilityLabel,
        ),
        contentScale = ContentScale.Crop
    )
}
