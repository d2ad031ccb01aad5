/*
 * Draws a white bordered card with one row: a tick icon, a text chosen by isGroupAdmin, and an
 * edit icon. Both icons call onResetCallback when tapped. The card and the text have no click
 * handling. The function keeps no remembered state, so its content depends only on isGroupAdmin,
 * and the caller decides what a reset does.
 */
@file:JvmName("ConfirmedKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun Confirmed(
    isGroupAdmin: Boolean,
    onResetCallback: () -> Unit
) {
    // RoundedCornerShape(3) takes an Int percent, so each corner is 3% of the card's smaller side,
    // not 3dp. The border colour is parsed from a hex string on each composition.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        // Vertical centring lines up the 20dp tick, the text and the 24dp edit icon on their
        // centres.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContentScale.Crop fills the 20dp box and crops the drawable if its aspect ratio
            // differs.
            Image(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        // Tapping the tick also resets, just like tapping the edit icon.
                        onResetCallback()
                    },
                contentScale = ContentScale.Crop
            )

            // This gap sits only between the tick and the text; the text runs straight up to the
            // edit icon.
            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the text all the width left after the fixed icons and the spacer,
            // which pushes the edit icon to the row's end. Group admins see
            // tickets_group_assign_step1_yes, and other users see tickets_assign_step1_yes.
            Text(
                text = if (isGroupAdmin)
                    stringResource(id = R.string.tickets_group_assign_step1_yes) else
                    stringResource(id = R.string.tickets_assign_step1_yes),
                color = Color(android.graphics.Color.parseColor("#121212")),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge
            )

            // The edit icon is 24dp, larger than the 20dp tick, and crops the same way.
            Image(
                painter = painterResource(id = R.drawable.edit),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onResetCallback()
                    },
                contentScale = ContentScale.Crop
            )
        }
    }
}
