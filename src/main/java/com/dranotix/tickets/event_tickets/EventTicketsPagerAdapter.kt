package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two tabs of the event tickets screen when add-ons are offered: the user's tickets first,
 * then the event's add-ons.
 */
internal class EventTicketsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = TAB_COUNT

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> EventTicketsListView()
        else -> EventTicketsAddOnsView()
    }

    private companion object {
        const val TAB_COUNT = 2
    }
}
