/*
 * Sealed set of shapes a ticket's item details can take: a bare title, an ordered label map, one
 * label-value pair, or one unlabelled string.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.util.LinkedHashMap

sealed class TicketItemInfo {
    companion object {
        const val ROW_KEY = "row"
        const val SECTION_KEY = "section"
        const val SEAT_KEY = "seat"
    }

    data object GATitle : TicketItemInfo()

    /**
     * LinkedHashMap keeps insertion order, so labels iterate in the order they were added.
     */
    data class LabelledList(val items: LinkedHashMap<String, String>) : TicketItemInfo()

    data class GALabelledItemWithTitle(val item: Pair<String, String>) : TicketItemInfo()

    data class GAUnlabelledItemsWithTitle(val items: String) : TicketItemInfo()

}
