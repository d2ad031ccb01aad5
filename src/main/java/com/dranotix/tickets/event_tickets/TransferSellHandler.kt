package com.dranotix.tickets.event_tickets

import android.content.Intent

/**
 * Builds the intent of each account-manager web flow of an event's tickets (sell, transfer, and a
 * posting's cancel and edit); the caller launches it.
 */
interface TransferSellHandler {
    fun cancelPosting(eventId: String, postingId: String): Intent
    fun editListing(eventId: String, postingId: String): Intent
    fun sell(eventId: String): Intent
    fun transfer(eventId: String): Intent
}
