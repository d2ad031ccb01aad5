/*
 * Supplies the two pages of the events pager: a new TmxEventListView for upcoming events at page 0
 * and one for past events at page 1.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.event_tickets.EventsScreenType

class EventsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // With an item count of 2, the pager only requests positions 0 and 1; any other position
        // would produce a plain EventsFragment.
        when (position) {
            0 -> {
                return TmxEventListView.newInstance(EventsScreenType.UPCOMING)
            }
            1 -> {
                return TmxEventListView.newInstance(EventsScreenType.PAST)
            }
            else -> return EventsFragment()
        }
    }
}
