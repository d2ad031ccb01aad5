/*
 * Top-level helpers that turn seat labels into display text, join seat parts with slashes, and
 * repeat the HOST plus US/Canada test used by SeatSupressionManager.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.URLUtil
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/**
 * Null, empty or URL-like labels, as judged by URLUtil.isValidUrl, show as "-", but a blank label
 * that is not empty passes through unchanged.
 */
fun String?.getDisplayTextForLabel(): String{
    return  if (!this.isNullOrEmpty() && !URLUtil.isValidUrl(this)) this
    else "-"
}

// The same rule, called with the label as its argument.
@JvmName("displayTextForLabel")
fun getDisplayTextForLabel(label: String?): String = label.getDisplayTextForLabel()

/**
 * Blank parts are dropped before joining, so ("101", "", "A") gives "101 / A", and input that is
 * all blank gives an empty string.
 */
fun getFormattedSeatInfoLabel(vararg items: String): String {
    val list = items.filterNot { it.isBlank() }
    val sb = StringBuilder()

    list.forEachIndexed { index, item ->
        sb.append(item)
        if(index != list.lastIndex) {
            sb.append(" / ")
        }
    }

    return sb.toString()
}

fun isTicketHostUSCA(ticket: TmxEventTicketsResponseBody.EventTicket, configManager: ConfigManager) =
        ticket.source == EventSource.HOST && (configManager.isUS() || configManager.isCanada())
