/*
 * Fixed dp sizes for event ticket item images and the card's drop shadow.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.unit.dp

internal object EventTicketItemDefaults {
  val TICKET_IMAGE_HEIGHT = 366.dp
  val VOUCHER_IMAGE_HEIGHT = 489.dp

  val CARD_SHADOW_RADIUS = 12.dp
  val CARD_SHADOW_OFFSET_Y = 3.dp
}
