/*
 * A list row for the featured hero event. When the events redesign is on, it is bound through
 * HeroViewHolder; otherwise it goes through the plain ViewHolder path.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

class HeroItemUI(
    val heroEventInfo: TmxEventListModel.EventInfo
) : EventListItemUI {
    override val viewType: Int = 2

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        // In this branch both casts use as?, so a mismatched item or holder leaves the row unbound
        // instead of throwing.
        if (configManager != null && configManager.isEventsRedesignEnabled) {
            (item as? HeroItemUI)?.let {
                (viewHolder as? TmxEventListAdapter.HeroViewHolder)?.bindHeroItems(it.heroEventInfo)
            }
        } else {
            (viewHolder as TmxEventListAdapter.ViewHolder).bindItems((item as EventItemUI).eventInfo) // Hero/Event are 2 vh with same UI
        }
    }

}
