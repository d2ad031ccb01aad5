/*
 * Stores identifiers in the calling activity's private preferences so later code can read them
 * back: one event identifier under a search key, and one ticket identifier to select.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.dranotix.tickets.eventlist.TmxEventListModel

internal fun Activity.persistEventId(eventItem: TmxEventListModel.EventInfo?) {
    val preferences: SharedPreferences? = getPreferences(Context.MODE_PRIVATE)

    preferences?.let {
        with (preferences.edit()) {
            // Only the first non-empty id is written, checked in the order host, tap, then event
            // id. If eventItem is null or all three are empty, nothing is put and the earlier
            // stored value stays.
            if (!eventItem?.mHostEventId.isNullOrEmpty()) {
                putString("JUMPTOEVENT_search_string", eventItem?.mHostEventId)
            } else if (!eventItem?.tapEventId.isNullOrEmpty()) {
                putString("JUMPTOEVENT_search_string", eventItem?.tapEventId)
            } else if (!eventItem?.mEventId.isNullOrEmpty()) {
                putString("JUMPTOEVENT_search_string", eventItem?.mEventId)
            }
            apply()
        }
    }
}

internal fun Activity.persistTicketId(ticketId: String) {
    val preferences: SharedPreferences? = getPreferences(Context.MODE_PRIVATE)

    preferences?.let {
        with(preferences.edit()) {
            // An empty ticketId writes nothing, so any previously stored ticket stays.
            if (!ticketId.isEmpty()) {
                putString("ticket_to_select", ticketId)
            }
            apply()
        }
    }
}
