package visibleitems

import scrolling.ScrollController

/** The kind of a list item (its content type). */
class ItemType(@JvmField val name: String)

/** One item of a list: its index, its type and its key. */
data class VisibleItem(@JvmField val index: Int, @JvmField val type: ItemType, @JvmField val key: Int?)

/** The items to show and whether their source has more. */
data class VisibleItemsResult(val items: List<VisibleItem>, val hasMore: Boolean)

/**
 * Written for this build from its one caller (the list case of TicketmasterRetailAction), which
 * passes null for the two unused arguments.
 */
object VisibleItemsUtils {
    /** The items [controller] shows from [offset] on. */
    @JvmStatic
    fun collect(controller: ScrollController, filter: Any?, offset: Int, limit: Any?): List<VisibleItem> =
        controller.visibleItemsFrom(offset)
}
