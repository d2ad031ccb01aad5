package ticket.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters
import app.lambdas.localLocalization
import textstyles.TextStyleCatalog

@Composable
fun BrameMexWidgetContent(
    params: BrameMexWidgetParameters,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Always uses the title-counter palette and widget styles.
    val colors = ColorPalettes.titleCounter
    val textStyles = TextStyleCatalog.titleCounter
    // Falls back to the theme's ripple (else foreground) when the palette has no "pressed" color.
    val pressed = colors.states.colorOf("pressed") { ColorScope.defaultColors().let { it.feedback?.ripple ?: it.foreground.normal } }
    // Ripple configuration using the palette's pressed color
    val ripple = RippleConfiguration(color = pressed)
    // Reads the localizer the enclosing composition provides.
    val title = localLocalization.current.localizeOrKey(params.title)
    CompositionLocalProvider(LocalRippleConfiguration provides ripple) {
        BrameMexWidgetBody(modifier, onClick, colors, params, textStyles, title, count)
    }
}
