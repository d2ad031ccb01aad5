package com.dranotix.tickets.eventlist

import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Swaps in the events fragment registered for memberId, if any, then refreshes this view model
 * either way.
 */
internal suspend fun EventsFragment.switchAccountCoroutine(memberId: String) {
    TicketsSDKSingleton.getEventsFragmentByMemberId(memberId)?.let{
        // The events container this fragment stands in is replaced where it was added: its view
        // is the tickets_events_container, so the member's container can't go into it.
        val container = requireParentFragment()
        val findFragmentById: FragmentManager = container.parentFragmentManager
        findFragmentById.beginTransaction()
            .replace(container.id, it, null)
            .commit()
    }
    this.eventsViewModel.invoke(EventsViewModel.Intent.Refresh)
}
