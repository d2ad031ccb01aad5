package app.list.state

import io.sentry.android.core.k1_2

/**
 * Compares by the nullable order field only; equal orders give 0.
 */
class OrderComparator(private val comparator: k1_2) : Comparator<ListItemModel.ListItem> {
    override fun compare(
        o1: ListItemModel.ListItem,
        o2: ListItemModel.ListItem,
    ): Int = comparator.compare(o1.order, o2.order)
}
