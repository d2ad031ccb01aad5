package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

/**
 * onDetails is wired only when showTransferInviteDetails is not false.
 */
interface InviteViewCallback {
  /* When the user taps on "Accept" button */
  val onAccept: (InviteItem) -> Unit

  /* When the user taps on "Details" button (if supported) */
  val onDetails: (InviteItem) -> Unit
}
