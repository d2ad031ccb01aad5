/*
 * Draws an info row: a 24dp icon, an 8dp gap, then a paragraph from a string resource in which two
 * phrases get their own colors. A tap anywhere in the paragraph calls onLearnMore through
 * LearnMoreHandler, which ignores the tapped offset.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
internal fun ColumnScope.AssignDetailsCard(
    onLearnMore: () -> Unit,
) {
    // Padding comes before fillMaxWidth, so the filled width is what remains after 16dp on each
    // side.
    Row(modifier = Modifier.padding(16.dp).fillMaxWidth(1f)) {
        Image(
            painter = painterResource(id = R.drawable.info_icon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The same resource string is appended and then searched for each phrase, so the offsets
        // match the built text; they start at zero because info is the only text appended.
        val text = buildAnnotatedString {
            val info = stringResource(id = R.string.tickets_assign_details_info)
            append(info)
            // Each style runs from the first occurrence of its phrase to the end of the text.
            addStyle(
                style = SpanStyle(
                    color = Color(android.graphics.Color.parseColor("#121212")),
                ),
                start = info.indexOf(stringResource(id = R.string.tickets_assign_details_info_these)),
                end = info.length,
            )
            // If the learn-more phrase comes after the first phrase, this range lies inside the
            // first one from that point to the end.
            addStyle(
                style = SpanStyle(
                    color = Color(android.graphics.Color.parseColor("#0b58df")),
                ),
                start = info.indexOf(stringResource(id = R.string.tickets_assign_details_info_learn_more)),
                end = info.length,
            )
        }
        // remember, keyed on onLearnMore, keeps one handler across recompositions and makes a new
        // one only when another callback is passed.
        ClickableText(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            onClick = remember(onLearnMore) { LearnMoreHandler(onLearnMore) },
        )
    }
}
