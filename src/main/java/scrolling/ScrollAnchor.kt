package scrolling

/**
 * A position a list is asked to keep in view: the item key it stands on. Written for this build
 * from its one caller (the list case of TicketmasterRetailAction).
 */
class ScrollAnchor(@JvmField val key: Int)
