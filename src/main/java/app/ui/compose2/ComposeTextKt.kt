/*
 * Renders a string as full-width, horizontally padded, focusable Material 3 text. It uses the
 * general scope's body-L text style and the general palette's text color. Style and color are
 * resolved again on each composition; only the interaction source is remembered.
 */
package app.ui.compose2

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import colorresolve.resolveColor
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleToken.TextStyleSizes
import com.allevan.nbaallstar.R
import composecolor.currentColorResolver
import composecolor.toComposeColor
import styles.AppStyleScopes
import textformat.toAnnotatedString

@Composable
fun ComposeText(
    text: String,
    modifier: Modifier = Modifier
) {
    val textStyle = AppStyleScopes.general.composeTextStyle(
        name = "text",
        expression = TextStyleSizes.bodyL
    )
    // The string is converted with textStyle as its base style, so whatever spans
    // toAnnotatedString produces sit on top of body-L.
    val annotatedText = text.toAnnotatedString(
        baseStyle = textStyle
    )
    // Remembered so the same source survives recomposition. A new one each time would drop the
    // focus state that indication reads.
    val interactionSource = remember { MutableInteractionSource() }
    // Resolves the color at the general palette's text path, falling back to the default scope's
    // fallback color.
    val textColor = toComposeColor(
        resolveColor(
            currentColorResolver(),
            ColorPalettes.general.toPath("text"),
            ColorScope.defaults().fallback.value
        )
    )

    // indication and focusable share one interaction source, so focusing the text shows the
    // current indication.
    Text(
        text = annotatedText,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.horizontal_margin)
            )
            .indication(interactionSource, LocalIndication.current)
            .focusable(true, interactionSource),
        color = textColor
    )
}
