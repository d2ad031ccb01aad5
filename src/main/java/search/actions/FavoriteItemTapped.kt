/*
 * Search action carrying the favorite entry that the user tapped.
 */
package search.actions

import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchAction

data class FavoriteItemTapped(
    val item: FavoriteViewData
) : SearchAction()
