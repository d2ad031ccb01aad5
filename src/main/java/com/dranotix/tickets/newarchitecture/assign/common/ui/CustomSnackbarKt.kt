/*
 * Draws a dark card with a checkmark icon and bold white message text. It wires that card into a
 * Material 3 SnackbarHost so each shown snackbar renders only its message. A preview renders one
 * sample message. Queueing and timing of snackbars stay with the SnackbarHostState the caller owns
 * and passes in.
 */
@file:JvmName("CustomSnackbarKt")

package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

/**
 * Full-width card with a checkmark icon and the message. The spacing (8) is used both as the
 * card's outer padding and as its elevation.
 */
@Composable
fun CustomSnackbar(toastMessage: String, modifier: Modifier = Modifier) {
   val spacing = 8.dp
   // fillMaxWidth comes before padding, so the 8dp inset is taken out of the full width and the
   // card never grows past its parent.
   Card(
      modifier = modifier.fillMaxWidth().padding(spacing),
      shape = RoundedCornerShape(4.dp),
      colors = CardDefaults.cardColors(containerColor = Color.DarkGray),
      elevation = CardDefaults.cardElevation(defaultElevation = spacing)
   ) {
      // The 16dp inner padding applies on all sides, and CenterVertically keeps the 24dp icon
      // level with the middle of multi-line text.
      Row(
         modifier = Modifier.fillMaxWidth().padding(16.dp),
         verticalAlignment = Alignment.CenterVertically
      ) {
         // Color.Unspecified as tint keeps the drawable's own colors instead of recoloring it with
         // the content color.
         Icon(
            painter = painterResource(R.drawable.ic_green_checkmark),
            contentDescription = stringResource(R.string.tickets_icon_checkmark_description),
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
         )
         // The 8dp gap separates the icon from the message.
         Spacer(Modifier.width(8.dp))
         // The message takes the rest of the row (weight 1, filled).
         Text(
            text = toastMessage,
            modifier = Modifier.weight(1.0f, true),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
         )
      }
   }
}

/**
 * Snackbar host whose snackbars show only their message, in [CustomSnackbar].
 */
@Composable
fun CustomSnackbarHost(hostState: SnackbarHostState) {
   // The slot runs only for the snackbar currently shown, and any action label in its visuals is
   // not displayed.
   SnackbarHost(hostState) { snackbarData ->
      CustomSnackbar(snackbarData.visuals.message)
   }
}

@Preview
@Composable
fun CustomSnackbarPreview() {
   // The text is fixed sample content for the preview only.
   CustomSnackbar("Snackbar toast message")
}
