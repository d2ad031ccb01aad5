/*
 * Frames any composable content in a full-width box with a faint white border and a mostly opaque
 * theme-colored background, keeping 12dp of space around the content.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun BarcodeCardContainer(
   modifier: Modifier = Modifier,
   content: @Composable () -> Unit,
) {
   // Border and background come before padding in the modifier chain, so the 12dp insets the
   // content inside the colored frame instead of around it.
   Box(
      modifier = modifier
         .border(1.dp, Color.White.copy(alpha = 0.2f), RectangleShape)
         .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
         .fillMaxWidth()
         .padding(12.dp)
   ) {
      content()
   }
}
