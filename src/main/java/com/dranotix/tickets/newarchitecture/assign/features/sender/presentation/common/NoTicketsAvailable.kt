/*
 * Renders a full-width card that shows the no-tickets-available string resource, plus a preview of
 * it for the IDE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun NoTicketsAvailable() {
    // The card has a white fill and a 1 dp border from a fixed hex colour, and its corners are
    // rounded by 3 percent.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        // Only side padding is set, so the text touches the card's top and bottom.
        Text(
            text = stringResource(id = R.string.no_tickets_are_available),
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}

/**
 * Renders the card alone in the IDE preview.
 */
@Composable
@Preview
fun NoTicketsAvailablePreview() {
    NoTicketsAvailable()
}
