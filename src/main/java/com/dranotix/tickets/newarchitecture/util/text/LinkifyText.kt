/*
 * Renders text with each web URL found by Patterns.WEB_URL turned into a clickable, underlined
 * link, and forwards the clicked URL string to onLinkClick. The annotated string is built by
 * walking the matches in order, copying the plain text between them and wrapping each match in a
 * link annotation. The link color switches when night mode is on.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.util.Patterns

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import com.dranotix.tickets.util.darkmode.isNightMode

@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    onLinkClick: (url: String) -> Unit
) {
    val isNightMode = isNightMode()
    // Rebuilt only when text, night mode or the click callback changes.
    val annotatedString = remember(text, isNightMode, onLinkClick) {
        buildAnnotatedString {
            val matcher = Patterns.WEB_URL.matcher(text)
            var lastEnd = 0
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val url = text.substring(start, end)
                // Text from the previous match end, or from the start, is appended unstyled before
                // the link.
                append(text.substring(lastEnd, start))
                // The listener's cast to LinkAnnotation.Url holds because only Url annotations are
                // pushed here.
                val index = pushLink(
                    LinkAnnotation.Url(
                        url = url,
                        styles = TextLinkStyles(
                            style = SpanStyle(color = if(isNightMode) Color(0xFF3074F3) else Color.Blue,
                                textDecoration = TextDecoration.Underline),
                        ),
                        linkInteractionListener = { link ->
                            onLinkClick((link as LinkAnnotation.Url).url)
                        }
                    )
                )
                // finally makes pop always run, so the link annotation covers exactly the URL.
                try {
                    append(url)
                } finally {
                    pop(index)
                }
                lastEnd = end

            }
            // Appends the tail after the last match; with no matches this is the whole text.
            append(text.substring(lastEnd))
        }
    }

    Text(text = annotatedString, modifier = modifier,
        style = TicketsSDKTheme.typography.labelSmall.copy(lineHeight = 17.sp),
    )
}
