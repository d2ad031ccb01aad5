/*
 * Shows a text label in a rounded surface with a thin colored outline.
 */
package app.lambdas

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
@JvmName("Tag")
internal fun Tag(
  label: String,
  color: Color,
  modifier: Modifier
) {
  // The color only affects the 1dp border, so the surface fill and text keep their defaults.
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(8.dp),
    border = BorderStroke(1.dp, color),
    ) {
    Text(
      text = label
    )
  }
}
