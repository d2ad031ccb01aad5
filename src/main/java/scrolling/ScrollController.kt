package scrolling

import visibleitems.VisibleItem

/**
 * A scrolled list as its callers drive it: its current offset, the offset of an anchor, a scroll by
 * a distance, and the items visible from an offset on. Written for this build from its one caller
 * (the list case of TicketmasterRetailAction).
 */
abstract class ScrollController {
    @JvmField
    var scrollOffset: Int = 0

    abstract fun offsetOf(anchor: ScrollAnchor): Int

    abstract fun visibleItemsFrom(offset: Int): List<VisibleItem>

    /** Moves the list by [distance] pixels (negative: back). */
    open fun scrollBy(distance: Int) {
        scrollOffset += distance
    }
}
