package screen

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Generate a ShapeDrawable rectangle given specific dimensions and a color
 *
 * @param width The desired width of the drawable in Dp
 * @param height The desired height of the drawable in dp
 * @param color The color to fill the rectangle with
 */
@Composable
fun createRectDrawable(width: Dp, height: Dp, color: Color): ShapeDrawable {
    // Read during composition, so the pixel sizes follow the current screen density.
    val localDensity = LocalDensity.current
    return ShapeDrawable(RectShape()).apply {
        // ShapeDrawable has no size of its own, so the intrinsic size is set in pixels. For
        // example, 10.dp at density 2.625 gives 26.25, which rounds to 26 px.
        intrinsicHeight = with(localDensity) { height.roundToPx() }
        intrinsicWidth = with(localDensity) { width.roundToPx() }
        // The color is applied as a tint over the shape's paint.
        setTint(color.toArgb())
    }
}
