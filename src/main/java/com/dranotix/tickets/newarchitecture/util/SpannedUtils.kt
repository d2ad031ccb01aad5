/*
 * Converts an Android Spanned into a Compose AnnotatedString by copying the plain text and
 * replaying each supported span as a SpanStyle over the same start and end range. Bold, italic,
 * bold-italic, underline and foreground color are mapped, and every other span type is dropped.
 * Overlapping spans stack, so bold over 0..5 plus italic over 3..8 render as bold-italic on 3..5.
 */
package com.dranotix.tickets.newarchitecture.util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder(this.toString())
    // Asking for Any::class.java collects spans of every type across the whole text, in the order
    // getSpans returns them.
    val spans = this.getSpans(0, length, Any::class.java)

    spans.forEach { span ->
        val spanStart = this.getSpanStart(span)
        val spanEnd = this.getSpanEnd(span)

        when (span) {
            is StyleSpan -> {
                // A StyleSpan holding NORMAL or any other style value adds no style.
                when (span.style) {
                    Typeface.BOLD -> builder.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        spanStart,
                        spanEnd
                    )

                    Typeface.ITALIC -> builder.addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic),
                        spanStart,
                        spanEnd
                    )

                    Typeface.BOLD_ITALIC -> builder.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                        spanStart,
                        spanEnd
                    )
                }
            }

            is UnderlineSpan -> {
                builder.addStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline),
                    spanStart,
                    spanEnd
                )
            }

            is ForegroundColorSpan -> {
                // The span's ARGB int is wrapped directly as a Compose Color, so its alpha carries
                // over.
                builder.addStyle(
                    SpanStyle(color = androidx.compose.ui.graphics.Color(span.foregroundColor)),
                    spanStart,
                    spanEnd
                )
            }


        }
    }

    return builder.toAnnotatedString()
}
