/*
 * Renders two tappable barcode cards for ticket details, one with a barcode icon and one with a
 * green checkmark, and each passes taps to the caller's onShowBarcode callback. Each card loads a
 * string resource and runs it through parseHtmlLikeUnderline, which turns <h> markers into
 * underlined spans shown as white caption text. The previews wrap each card in TicketsSDKTheme so
 * that the TMSDKTheme spacing and typography values resolve.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.BarcodeCardContainer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun AssigneeTicketBarcode(onShowBarcode: () -> Unit) {
    val text = stringResource(R.string.tickets_ticket_details_barcode_assignees_ticket)
    // The clickable modifier sits on the container, so a tap anywhere on the card fires
    // onShowBarcode.
    BarcodeCardContainer(Modifier.clickable { onShowBarcode() }) {
        // Fills the width and centers horizontally, whereas the Row in BarcodeScanned only centers
        // its content vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative with a null contentDescription, so accessibility services
            // skip it and read the text alone.
            Image(
                painter = painterResource(R.drawable.ic_barcode),
                contentDescription = null,
                modifier = Modifier.padding(end = TMSDKTheme.spacings.small)
            )
            Text(
                text = parseHtmlLikeUnderline(text),
                modifier = Modifier,
                color = Color.White,
                style = TMSDKTheme.typography.captionMedium
            )
        }
    }
}

@Preview
@Composable
private fun AssigneeTicketBarcodePreview() {
    TicketsSDKTheme {
        AssigneeTicketBarcode(onShowBarcode = {})
    }
}

@Composable
fun BarcodeScanned(onShowBarcode: () -> Unit) {
    val text = stringResource(R.string.tickets_ticket_details_barcode_scanned)
    BarcodeCardContainer(Modifier.clickable { onShowBarcode() }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_green_checkmark),
                contentDescription = null,
                modifier = Modifier.padding(end = TMSDKTheme.spacings.small)
            )
            Text(
                text = parseHtmlLikeUnderline(text),
                modifier = Modifier,
                color = Color.White,
                style = TMSDKTheme.typography.captionMedium
            )
        }
    }
}

@Preview
@Composable
private fun BarcodeScannedPreview() {
    TicketsSDKTheme {
        BarcodeScanned(onShowBarcode = {})
    }
}

// Turns every <h>...</h> span into underlined text carrying a string annotation; the rest is kept as is.
private fun parseHtmlLikeUnderline(text: String): AnnotatedString {
    val builder = AnnotatedString.Builder()
    var index = 0
    // The lazy (.*?) pairs each <h> with the nearest </h>, so "a <h>b</h> c <h>d</h>" gives two
    // underlined spans; an unclosed <h> stays literal text.
    for (match in Regex("<h>(.*?)</h>").findAll(text)) {
        // Appends the plain text between the previous match's end and this match's start.
        builder.append(text.substring(index, match.range.first))
        val underlined = match.groupValues.getOrNull(1) ?: ""
        builder.pushStringAnnotation("", underlined)
        builder.withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            append(underlined)
        }
        // Closes the annotation pushed above, while withStyle pops its own style.
        builder.pop()
        // range.last is inclusive, so for "ab<h>x</h>" the range is 2..9 and index becomes 10.
        index = match.range.last + 1
    }
    // Appends the tail after the last match, or the whole text when nothing matched.
    if (index < text.length) {
        builder.append(text.substring(index))
    }
    return builder.toAnnotatedString()
}
