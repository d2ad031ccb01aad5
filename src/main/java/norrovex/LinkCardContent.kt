package norrovex

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetParameters
import uikit.rememberIconPainter

/**
 * A link's icon inside its round card (the theme's dark icon in dark mode): an icon to colour is a
 * glyph tinted with the card's "icon" colour, set in from the edge; any other fills the card. The
 * card's ripple is drawn for the item's taps.
 */
@Composable
internal fun LinkCardContent(
    colors: ColorPalettes.WithContent,
    model: LinksCollectionWidgetParameters.Link,
    interactionSource: MutableInteractionSource,
) {
    val icon = model.icon
    val tint = if (icon.shouldColor) {
        ColorFilter.tint(colors.content.card.colorOf("icon") { ColorScope.defaultColors().text.highlight })
    } else {
        null
    }
    Image(
        painter = rememberIconPainter(if (isSystemInDarkTheme()) icon.dark else icon.light),
        contentDescription = null,
        colorFilter = tint,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(74.dp)
            .indication(interactionSource, LocalIndication.current)
            .padding(if (icon.shouldColor) 20.dp else 0.dp),
    )
}
