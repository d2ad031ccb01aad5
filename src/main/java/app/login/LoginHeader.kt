/*
 * Draws a fixed 166dp square image above a centred title and an optional subtitle, stacked in a
 * centred column. The caller supplies every colour and style, and the image string goes to
 * rememberImagePainter to produce the painter.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uikit.rememberIconPainter as rememberImagePainter

@Composable
internal fun LoginHeader(
    image: String,
    title: String,
    subtitle: String?,
    titleColor: Color,
    titleStyle: TextStyle,
    subtitleColor: Color,
    subtitleStyle: TextStyle,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = rememberImagePainter(image),
            contentDescription = null,
            modifier = Modifier.height(166.dp).width(166.dp),
        )
        // The title follows the image directly, with no spacer between them.
        Text(
            text = title,
            color = titleColor,
            modifier = Modifier.fillMaxWidth(),
            style = titleStyle,
            textAlign = TextAlign.Center,
        )
        // When subtitle is null, both the 16dp spacer and the text are omitted, so no gap is left
        // under the title.
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = subtitleColor,
                style = subtitleStyle,
                textAlign = TextAlign.Center,
            )
        }
    }
}
