/*
 * Search action raised when an item is tapped, carrying its route link.
 */
package search.actions

import com.allevan.leapmobile.lorroren.search.viewmodel.SearchAction

data class ItemTapped(
    val routeLink: String
) : SearchAction()
