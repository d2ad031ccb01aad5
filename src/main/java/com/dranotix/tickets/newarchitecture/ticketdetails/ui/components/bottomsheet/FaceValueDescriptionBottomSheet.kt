/*
 * Shows a bottom sheet explaining face value: it passes a localized title and the dismiss callback
 * to TicketDetailsBottomSheet and fills that sheet's content slot with one full-width description
 * text styled from TicketsSDKTheme. It keeps no state of its own, so hiding the sheet is left to
 * the caller through onDismiss.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheet
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FaceValueDescriptionBottomSheet(onDismiss: () -> Unit) {
   TicketDetailsBottomSheet(
      title = stringResource(R.string.tickets_ticket_details_face_value_ticket_title),
      onDismiss = onDismiss,
   ) {
      // The 16dp horizontal and 12dp vertical padding sits inside the full width, keeping the
      // description off the sheet edges.
      Text(
         text = stringResource(R.string.tickets_ticket_details_face_value_ticket_description),
         modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
         color = TicketsSDKTheme.colors.onSurface,
         style = TicketsSDKTheme.typography.bodyMedium,
      )
   }
}

@Preview
@Composable
private fun FaceValueDescriptionBottomSheetPreview() {
   // TicketsSDKTheme supplies the colors and typography the sheet reads, and the empty onDismiss
   // makes dismissal do nothing here.
   TicketsSDKTheme {
      FaceValueDescriptionBottomSheet(onDismiss = {})
   }
}
