package app.listing

import tracking.Metrics

/**
 * The selection a list's items were last loaded with: whether only the favorites are shown and
 * the filter predicate (as text).
 */
data class ListSelectionEvent(
    val name: String,
    val itemsType: String,
    val position: String,
    val isFavoritesSelected: Boolean,
    val filteringPredicate: String,
) : Metrics
