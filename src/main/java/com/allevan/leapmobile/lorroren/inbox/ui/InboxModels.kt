package com.allevan.leapmobile.lorroren.inbox.ui

/** The rows of the inbox list: a day heading, then that day's messages, newest first. */
object InboxModels {
    /** One notification as its row shows it; [routeLink] is where a tap leads (none: not tappable). */
    data class InboxItem(
        @JvmField val id: String,
        val title: String,
        val message: String?,
        val time: String,
        val routeLink: String?,
    )
}

sealed class InboxListItem {
    data class DayHeader(val title: String) : InboxListItem()
    data class MessageItem(val item: InboxModels.InboxItem) : InboxListItem()
}
