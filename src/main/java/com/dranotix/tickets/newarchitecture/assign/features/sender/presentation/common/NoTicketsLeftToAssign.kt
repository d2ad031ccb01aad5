/*
 * Renders a full-width card with a fixed-colour fill and border that tells the user no tickets are
 * left to assign, plus an IDE preview.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun NoTicketsLeftToAssign() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The corners are rounded by 2 percent of the card's size, and the fill and border colours
        // are parsed from fixed hex strings on each composition.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(2),
            colors = CardDefaults.cardColors(
                containerColor = Color(android.graphics.Color.parseColor("#F6F6F6"))
            ),
            border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#D6D6D6")))
        ) {
            // The Row centres its content vertically and pads it 8 dp on each side and 4 dp above
            // and below inside the card.
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The text's own 4 dp side padding adds to the Row's 8 dp, so the text starts 12
                // dp from the card edge.
                Text(
                    text = stringResource(id = R.string.no_tickets_are_left_to_assigned),
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
    }
}

/**
 * Renders the card alone in the IDE preview.
 */
@Composable
@Preview
fun NoTicketsLeftToAssignPreview() {
    NoTicketsLeftToAssign()
}
