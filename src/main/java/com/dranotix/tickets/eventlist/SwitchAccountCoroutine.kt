package com.dranotix.tickets.eventlist

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Swaps in the events fragment registered for memberId, if any, then refreshes this view model
 * either way.
 */
internal suspend fun EventsFragment.switchAccountCoroutine(memberId: String) {
    TicketsSDKSingleton.getEventsFragmentByMemberId(memberId)?.let{
        // Throws if the context is null or not a FragmentActivity.
        val findFragmentById: FragmentManager = (this.getContext() as FragmentActivity).getSupportFragmentManager()
        findFragmentById.beginTransaction()
            .replace(R.id.tickets_events_container, it, null)
            .commit()
    }
    this.eventsViewModel.invoke(EventsViewModel.Intent.Refresh)
}
