package app.maps

import favorites.api.FavoritesRepository
import favorites.manager.FavoritesPredicateContinuation
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import maps.model.LocationItem
import java.util.function.Predicate

/**
 * Favorites queries are answered from the same location list that filterLocations serves.
 */
interface LocationSource : FavoritesRepository<LocationItem> {
    val locations: List<LocationItem>

    fun findLocation(id: String): LocationItem?

    fun filterLocations(idPredicate: Predicate<List<String>>?, sort: Boolean): List<LocationItem>
    override fun queryFavorites(
        predicate: FilteringPredicate?,
        options: FavoritesPredicateContinuation
    ): Flow<List<LocationItem>> {
        // A null predicate, or one whose get() yields null, leaves idsFilter null, so every
        // location passes.
        val idsFilter = predicate?.get()?.asPredicate()
        val filteredElements = filterLocations(idsFilter, true)
        // Emits one snapshot, sorted, and completes; later state changes are not pushed through
        // this flow.
        return flowOf(filteredElements)
    }
}
