package items

import visibleitems.VisibleItem

/**
 * Supplies the items that go before the visible ones, given the key of the last visible item, and
 * tells whether it has more. Written for this build from its one caller (the list case of
 * TicketmasterRetailAction).
 */
interface ItemProvider {
    fun itemsFor(lastVisibleKey: Int?): List<VisibleItem>

    fun hasMore(): Boolean
}
