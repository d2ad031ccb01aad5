/*
 * Shows a full-width dark card with a grey border that tells the user how many pending items are
 * waiting, next to a bold label that calls goToPendingTransfers. The message is built in two
 * steps: itemsCount is turned into a pluralised phrase, and that phrase is then inserted into a
 * wrapper string. The message takes the leftover width of the row, so the action label keeps its
 * natural size at the end.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun PendingAssignsBanner(itemsCount: Int, goToPendingTransfers: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth comes after the caller's modifier, so padding or width limits the caller
    // supplies are applied before the card fills what remains. The container and border colours
    // are fixed and do not follow the theme.
    Card(
        modifier = modifier.fillMaxWidth(1.0f),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.DarkGray),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(
            width = 1.dp,
            color = Color(AndroidColor.parseColor("#d6d6d6")),
        ),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(1.0f),
        ) {
            // The notification dot keeps its intrinsic drawable size, and Crop only matters if
            // layout constraints squeeze it.
            Image(
                painter = painterResource(id = R.drawable.notification_dot),
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )

            Spacer(Modifier.width(8.dp))

            // getQuantityString takes itemsCount twice: the first picks the plural form and the
            // second fills its placeholder. For example, 3 selects the form for 3 in the current
            // locale and inserts "3". weight(1f) lets the message wrap inside the space the label
            // leaves free.
            Text(
                text = stringResource(
                    R.string.tickets_assign_pending_tickets_waiting_message,
                    LocalResources.current.getQuantityString(R.plurals.tickets_assign_tickets_count, itemsCount, itemsCount),
                ),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .weight(1.0f),
            )

            // Only this label reacts to taps, not the whole card, so touches elsewhere on the
            // banner do nothing.
            Text(
                text = stringResource(R.string.tickets_assign_view),
                modifier = Modifier.clickable { goToPendingTransfers() },
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
