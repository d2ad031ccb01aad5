/*
 * Search action carrying the new query text each time it changes.
 */
package search.actions

import com.allevan.leapmobile.lorroren.search.viewmodel.SearchAction

data class QueryChanged(
    val query: String,
) : SearchAction()
