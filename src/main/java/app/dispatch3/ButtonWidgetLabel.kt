/*
 * Draws a button's content as an optional icon and then a one-line caption. A colour passed in
 * wins; otherwise the palette's named entry is used, and otherwise the default highlight text
 * colour. The caption's look comes from the catalog's "button" widget style at headline S size.
 */
package app.dispatch3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters
import textstyles.TextStyleCatalog
import uikit.rememberIconPainter

/**
 * The button's content: its icon (only when the parameters name one) and its caption. A null title
 * or image colour falls back to the palette's "title" / "image" entry.
 */
@Composable
internal fun ButtonWidgetLabel(
    params: ButtonWidgetParameters,
    titleColor: Color?,
    palette: ColorScope,
    text: String,
    imageColor: Color?,
) {
  // With no image, neither the 20 dp icon nor its 8 dp end gap is emitted, only the caption.
  params.image?.let { image ->
    Icon(
        painter = rememberIconPainter(image),
        contentDescription = null,
        modifier = Modifier.padding(end = 8.dp).size(20.dp),
        tint = imageColor ?: palette.colorOf("image") { ColorScope.defaultColors().text.highlight },
    )
  }
  // A long caption never wraps: it stays on one line, and its end is replaced by an ellipsis.
  Text(
      text = text,
      color = titleColor ?: palette.colorOf("title") { ColorScope.defaultColors().text.highlight },
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
      style = TextStyleCatalog.widget.composeTextStyle("button", TextStyleSizes.headlineS),
  )
}
