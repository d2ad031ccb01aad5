/*
 * Renders a two-choice step as two bordered, full-width cards that are tappable anywhere, each
 * showing a title, a subtitle and a trailing chevron. The first card calls onYesCallback and the
 * second calls onNoCallback. The isGroupAdmin flag picks between the group and the non-group set
 * of strings for all four texts, with layout and colours unchanged. Nothing is stored between
 * recompositions; all the choices come from the three parameters.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import android.graphics.Color as AndroidColor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * The two cards and the spacer are not wrapped in a container, so they go into the caller's layout
 * and stack vertically only when the caller uses a column-like scope.
 */
@Composable
fun Options(isGroupAdmin: Boolean, onYesCallback: () -> Unit, onNoCallback: () -> Unit) {
    // Because clickable is applied to the Card's modifier, a tap anywhere on the card, chevron
    // included, runs the callback.
    Card(modifier = Modifier
        .fillMaxWidth()
        .clickable { onYesCallback() }, shape = RoundedCornerShape(3.dp), colors = CardDefaults.cardColors(containerColor = Color.White), border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))) {
        Row(modifier = Modifier.padding(16.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A weight of 1f gives the text column all the width the chevron leaves free, so long
            // text wraps instead of pushing the chevron off the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // Both titles use the same colour and style, and both subtitles use a different
                // shared pair, so the two cards differ only in text and callback.
                Text(text = if(isGroupAdmin) stringResource(id = com.dranotix.tickets.R.string.tickets_group_assign_step1_yes) else stringResource(id = com.dranotix.tickets.R.string.tickets_assign_step1_yes), color = Color(AndroidColor.parseColor("#121212")), style = MaterialTheme.typography.titleMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = if(isGroupAdmin) stringResource(id = com.dranotix.tickets.R.string.tickets_group_assign_step1_assign_access) else stringResource(id = com.dranotix.tickets.R.string.tickets_assign_step1_assign_access), color = Color(AndroidColor.parseColor("#646464")), style = MaterialTheme.typography.bodyMedium)
            }
            Image(
                painter = painterResource(com.dranotix.tickets.R.drawable.chevron),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
        }
    }

    // This gap of 8dp between the two cards only works as vertical space when the caller stacks
    // the cards vertically.
    Spacer(modifier = Modifier.height(8.dp))

    // This card mirrors the first one in shape, border and colours, but calls onNoCallback.
    Card(modifier = Modifier
        .fillMaxWidth()
        .clickable { onNoCallback() }, shape = RoundedCornerShape(3.dp), colors = CardDefaults.cardColors(containerColor = Color.White), border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))) {
        Row(modifier = Modifier.padding(16.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // The isGroupAdmin check is repeated for each text, so the group and non-group
                // wording switch together on both cards.
                Text(text = if(isGroupAdmin) stringResource(id = com.dranotix.tickets.R.string.tickets_group_assign_step1_no) else stringResource(id = com.dranotix.tickets.R.string.tickets_assign_step1_no), color = Color(AndroidColor.parseColor("#121212")), style = MaterialTheme.typography.titleMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = if(isGroupAdmin) stringResource(id = com.dranotix.tickets.R.string.tickets_group_assign_step1_transfer_ownership) else stringResource(id = com.dranotix.tickets.R.string.tickets_assign_step1_transfer_ownership), color = Color(AndroidColor.parseColor("#646464")), style = MaterialTheme.typography.bodyMedium)
            }
            // This chevron uses the same drawable and scaling as the one on the first card.
            Image(
                painter = painterResource(com.dranotix.tickets.R.drawable.chevron),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
        }
    }

}
