package app.maps

import favorites.api.FavoritesRepository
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
    override suspend fun queryFavorites(
        predicate: FilteringPredicate,
    ): Flow<List<LocationItem>> {
        // The predicate is matched against each location's tags; a FILTER reference with nothing
        // selected lets every location pass.
        val idsFilter = Predicate<List<String>> { tags -> predicate.compute().matches(tags) }
        val filteredElements = filterLocations(idsFilter, true)
        // Emits one snapshot, sorted, and completes; later state changes are not pushed through
        // this flow.
        return flowOf(filteredElements)
    }
}

/** Whether a location with [tags] matches this predicate (as the SQL form does for a tags column). */
private fun FilteringPredicate.FilteringPredicateComputed.matches(tags: List<String>): Boolean = when (this) {
    is FilteringPredicate.Tag.Result -> tag in tags
    is FilteringPredicate.Filter.Result -> selection?.matches(tags) ?: true
    is FilteringPredicate.Not.Result -> !negated.matches(tags)
    is FilteringPredicate.Logic.Result -> when (operator) {
        FilteringPredicate.Operator.AND -> lhs.matches(tags) && rhs.matches(tags)
        FilteringPredicate.Operator.OR -> lhs.matches(tags) || rhs.matches(tags)
    }
}
