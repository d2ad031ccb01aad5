/*
 * Sends the events fragment's startup intents to its view models, reading member details from the
 * SDK singleton first.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class EventsStartupRefresh(
    private val fragment: EventsFragment
) {
    suspend fun run() {
        val details: TMMemberInfo? = TicketsSDKSingleton.getDetails()
        // Only refresh events when a member is signed in
        if (details != null) {
            fragment.eventsViewModel(EventsViewModel.Intent.Refresh)
        }
        // Runs whether or not details were found, after any refresh has been dispatched.
        fragment.accountManagerViewModel(AccountManagerViewModel.Intent.LoadAccounts)
    }
}
