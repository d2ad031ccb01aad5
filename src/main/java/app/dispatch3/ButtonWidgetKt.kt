/*
 * Draws a full-width Material 3 button from button widget parameters. Its colours come from the
 * widget's optional palette, resolved for the current light or dark theme, and the shared widget
 * palette supplies the container colour when the widget gives none. The localized text serves as
 * both the accessibility description and the label.
 */
@file:JvmName("ButtonWidgetKt")

package app.dispatch3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme as isDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.lambdas.localLocalization
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters

@Composable
public fun render(
    params: ButtonWidgetParameters,
    onClick: () -> Unit,
    modifier: Modifier,
) {
  val colorPalette = params.colors
  val extraGap = ColorPalettes.widgetColors
  val resolvedText = localLocalization.current.localizeOrKey(params.text)
  val isDark = isDarkTheme()
  // Each palette entry is optional, and a missing palette or entry leaves that colour null rather
  // than giving it a default.
  val pressedColor = colorPalette?.background?.let { Color(it.resolve(isDark)) }
  val normalColor = colorPalette?.image?.let { Color(it.resolve(isDark)) }
  val highlightColor = colorPalette?.title?.let { Color(it.resolve(isDark)) }
  val outlineColor = colorPalette?.border?.let { Color(it.resolve(isDark)) }
  // Without a widget background colour the palette's "background" colour is used.
  val buttonColors =
      ButtonDefaults.buttonColors(pressedColor ?: extraGap.backgroundColorIn())
  // A 1 dp border is drawn only when the palette gives a border colour; otherwise the button has
  // no border.
  val border = outlineColor?.let { BorderStroke(1.dp, it) }
  // The caller's modifier comes first, so its own constraints apply before fillMaxWidth and the 24
  // dp horizontal padding.
  Button(
      onClick = onClick,
      modifier =
          modifier
              .fillMaxWidth()
              .padding(horizontal = 24.dp)
              .semantics { contentDescription = resolvedText },
      colors = buttonColors,
      border = border,
  ) {
    // The title colour is passed as the highlight and the image colour as the normal colour.
    // Either may be null.
    ButtonWidgetLabel(params, highlightColor, extraGap, resolvedText, normalColor)
  }
}
