package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

/**
 * The "upcoming events" heading the event list puts between the hero card and the other events;
 * it only takes the text colour of the current light or dark mode.
 */
class TextViewItemUI : EventListItemUI {
    override val viewType: Int = TmxEventListAdapter.UPCOMING_EVENTS

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        (viewHolder as? TmxEventListAdapter.TextViewHolder)?.setTextColor()
    }
}
