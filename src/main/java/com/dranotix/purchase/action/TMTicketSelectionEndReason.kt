package com.dranotix.purchase.action

/** Why ticket selection ended (onTicketSelectionFinished). */
enum class TMTicketSelectionEndReason {
    CheckoutBegan,
    UserDismissedTicketSelection,
    TicketSelectionError
}
