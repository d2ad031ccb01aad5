package app.list.state

import java.util.Locale

/**
 * Comparator that compares two list items (`ListItem`) primarily by their order, with a fallback
 * to case-insensitive alphabetical ordering based on their titles if their order values are equal.
 */
class LocaleTitleComparator (
    private val orderComparator: OrderComparator,
    private val locale: Locale,
) : Comparator<ListItemModel.ListItem> {
    override fun compare(
        o1: ListItemModel.ListItem,
        o2: ListItemModel.ListItem,
    ): Int {
        val orderCompare = orderComparator.compare(o1, o2)

        // Titles are consulted only when the order values tie.
        if (orderCompare != 0) return orderCompare

        // Lowercasing with the given locale makes "Apple" and "apple" compare equal.
        return compareValues(
            o1.title.lowercase(locale),
            o2.title.lowercase(locale),
        )
    }
}
