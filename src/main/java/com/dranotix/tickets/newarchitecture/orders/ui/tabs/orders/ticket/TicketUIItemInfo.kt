package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import java.util.LinkedHashMap

sealed class TicketUIItemInfo {

    data class Title(
        val text: LocalizedText
    ) : TicketUIItemInfo()

    /**
     * LinkedHashMap keeps insertion order, so labels stay in the order they were added.
     */
    data class LabelledList(
        val items: LinkedHashMap<String, String>
    ) : TicketUIItemInfo()

    data class LabelledItemWithTitle(
        val item: Pair<LocalizedText, String?>,
        val text: LocalizedText
    ) : TicketUIItemInfo()

}
