package app.list.state

/**
 * Compares by the nullable order field only, with [comparator] (which places the nulls); equal
 * orders give 0.
 */
class OrderComparator(private val comparator: Comparator<in Int?>) : Comparator<ListItemModel.ListItem> {
    override fun compare(
        o1: ListItemModel.ListItem,
        o2: ListItemModel.ListItem,
    ): Int = comparator.compare(o1.order, o2.order)
}
