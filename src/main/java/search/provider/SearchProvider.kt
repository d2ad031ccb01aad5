/*
 * Contract for search providers: search returns entries for a screen name and optional JSON
 * parameters, while item selection defaults to doing nothing and the default pager to null.
 */
package search.provider

import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import favorites.manager.FavoritesManager
import kotlinx.serialization.json.JsonElement

interface SearchProvider {

    fun search(screenName: String, parameters: JsonElement?): List<SearchEntry>

    fun onItemSelected(item: FavoriteViewData) = Unit

    fun getDefaultPager(): FavoritesManager<*>? = null
}
