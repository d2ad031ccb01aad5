/*
 * Lays out one centred column: a fixed-size image loaded by name through rememberIconPainter, then
 * two full-width texts. Every colour and text style comes from the caller.
 */
package emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uikit.rememberIconPainter

/**
 * The tickets screen's empty or loading state: its image above a centred title and subtitle.
 */
@Composable
fun NoTicketsEmptyState(
    image: String,
    title: String,
    subtitle: String,
    titleColor: Color,
    titleTypography: TextStyle,
    subtitleColor: Color,
    subtitleTypography: TextStyle,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Decorative: with no content description, accessibility services skip the image, and the
        // texts carry the meaning.
        Image(painter = rememberIconPainter(image), contentDescription = null, modifier = Modifier.size(120.dp))
        // The spacers put 24 dp between the image and the title and 8 dp between the title and the
        // subtitle.
        Spacer(Modifier.height(24.dp))
        // Full width together with TextAlign.Center centres each wrapped line, not only the text
        // block.
        Text(text = title, color = titleColor, style = titleTypography, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        Text(text = subtitle, color = subtitleColor, style = subtitleTypography, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
    }
}
