/*
 * Draws a surface in the given color with rounded corners and 8dp of vertical padding, inside a
 * full-width box that handles taps but does nothing with them.
 */
package app.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Full-width clickable box holding a surface with [backgroundColor] and vertical padding
 */
@Composable
@JvmName("ColoredSurface")
internal fun ColoredSurface(
    backgroundColor: Color
) {
    // Passing null for both interactionSource and indication means no ripple or pressed feedback,
    // and the empty onClick means a tap triggers nothing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = null, indication = null, onClick = {}),
    ) {
        // The content is the shared empty lambda from ComposableConstants, so the surface holds no
        // children.
        Surface(
            modifier = Modifier
                .padding(
                    vertical = 8.dp,
                ),
            shape = RoundedCornerShape(16.dp),
            color = backgroundColor,
            content = ComposableConstants.lambda,
        )
    }
}
