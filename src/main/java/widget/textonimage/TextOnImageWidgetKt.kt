/*
 * Draws a clickable card that shows an image with a title and an optional body, framed by a themed
 * border and shadow. TextOnImageCard gathers palette colours, dimensions, the image painter and
 * the localized accessibility label. It then wraps a transparent Card in a padded Box whose shadow
 * uses the same corner radius as the card. Drawing the image and text is left to RenderContent.
 */
package widget.textonimage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.Color as ThemeColor
import com.allevan.leapmobile.lorroren.widgets.initializer.TextOnImageWidgetParameters
import com.allevan.nbaallstar.R
import localization.lookupOrNull
import app.lambdas.localLocalization as LocalLocalization
import app.lambdas.clickableWithFocusOnly as clickableWidget
import ui.interactionFeedback
import uikit.rememberIconPainter as rememberAsyncPainter

/**
 * The caller's modifier goes on the outer Box, not on the Card. Press feedback appears only when
 * onWidgetClick is non-null.
 */
@Composable
fun TextOnImageCard(imageName: String,
                    title: TextOnImageWidgetParameters.Text,
                    body: TextOnImageWidgetParameters.Text?,
                    accessibilityLabel: String?,
                    onWidgetClick: (() -> Unit)?,
                    modifier: Modifier) {
    val localization = LocalLocalization.current
    // Remembered so that the click modifier and the feedback modifier share one source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isDarkTheme = isSystemInDarkTheme()
    val cardImage = rememberAsyncPainter(imageName)
    val cardBorderColor = ColorPalettes.widgetColors.colorOf("border") { ThemeColor(android.graphics.Color.GRAY, null) }
    val shadowColor = ColorPalettes.widgetColors.colorOf("shadow") { ThemeColor(android.graphics.Color.BLACK, null) }

    // The localized label becomes the click target's description, and a null accessibilityLabel is
    // handed to lookupOrNull unchanged.
    val cardTitle = localization.lookupOrNull(accessibilityLabel)
    // The text shadow is a fixed black shadow, offset one pixel right and down with a blur radius
    // of 2, and it does not follow the palette.
    val shadow = Shadow(color = Color.Black, offset = Offset(1f, 1f), blurRadius = 2f)

    val padding = dimensionResource(id = R.dimen.horizontal_margin)
    val elevation = dimensionResource(id = R.dimen.widget_image_cardview_elevation)
    val cornerRadius = dimensionResource(id = R.dimen.card_corner_radius)

    // The shadow is drawn on the Box, outside the Card, so its RoundedCornerShape uses the same
    // cornerRadius as the Card's shape to follow the card's outline.
    Box(
            modifier = modifier
                    .padding(horizontal = padding)
                    .shadow(elevation,
                            RoundedCornerShape(cornerRadius),
                            ambientColor = shadowColor,
                            spotColor = shadowColor)
    ) {
        Card(
                modifier = Modifier
                        .fillMaxWidth()
                        .clickableWidget(onWidgetClick, interactionSource, cardTitle)
                        .let {
                            // Without a click handler the card still gets clickableWidget but no
                            // interaction feedback.
                            if (onWidgetClick == null) it
                            else it.interactionFeedback(interactionSource)
                        },
                shape = RoundedCornerShape(cornerRadius),
                colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                elevation = CardDefaults.cardElevation(defaultElevation = elevation),
                border = BorderStroke(1.dp, cardBorderColor),
                content = {
                    RenderContent(cardImage, localization, title, isDarkTheme, shadow, body)
                }
        )
    }
}
