/*
 * Supplies the placeholder row shown when the event list is empty, giving view type 5 for upcoming
 * and 6 for past screens.
 */
package com.dranotix.tickets.eventlist

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.EventListItemUI

/**
 * EventListItemUI item for NoEventsViewHolder UI
 */
internal data class NoEventsItem(val screenType: EventsScreenType) :
    EventListItemUI {

    override val viewType: Int
        get() = when (screenType) {
            EventsScreenType.UPCOMING -> 5
            EventsScreenType.PAST -> 6
        }

    /**
     * The cast requires a NoEventsViewHolder and throws ClassCastException for any other holder.
     */
    override fun bind(
        viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?
    ) {
        (viewHolder as TmxEventListAdapter.NoEventsViewHolder).bindItems()
    }
}
