package ticket.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters
import localization.translate
import locals.LocalTextStyles
import textstyles.WidgetTextStyles

@Composable
fun BrameMexWidgetContent(
    params: BrameMexWidgetParameters,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Always uses the default palette and the BrameMex widget styles.
    val colors = ColorPalettes.Default
    val textStyles = WidgetTextStyles.BrameMex
    // Falls back to Color.Unspecified when the palette has no "pressed" color.
    val pressed = colors.states.color("pressed") { Color.Unspecified }
    // Ripple configuration using the palette's pressed color
    val ripple = n1.a6_2(2, pressed)
    // Reads LocalTextStyles.current, so the title follows whatever value the enclosing composition
    // provides.
    val title = LocalTextStyles.current.translate(params.title)
    CompositionLocalProvider(n1.c6_2.a.a(ripple)) {
        BrameMexWidgetBody(modifier, onClick, colors, params, textStyles, title, count)
    }
}
