package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.util.DateUtil

/**
 * Event texts for the tickets the fetchers fill in from the event (placeholder and fetched ones
 * alike): the event's date and time as the event list shows them.
 */
class TmxFakeTicketHelper(private val context: Context, private val eventInfo: EventInfo) {

    /**
     * The formatted event date and time; the event's own display text when the date can't be
     * formatted, and "" when there is neither.
     */
    fun prepareEventDateTimeDescription(): String {
        return DateUtil.getFormattedDate(context, eventInfo.mEventDate)
            ?: eventInfo.mDisplayDateTime?.takeIf { it.isNotBlank() }
            ?: ""
    }
}
