package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle

/** [text] with its HTML markup (bold, italic, links) as spans, over the span style of [style]. */
fun styledText(text: String, style: TextStyle): AnnotatedString = buildAnnotatedString {
    withStyle(style.toSpanStyle()) { append(AnnotatedString.fromHtml(text)) }
}
