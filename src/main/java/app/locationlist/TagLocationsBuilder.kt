/*
 * Fetches locations from the model's map config, wrapping the optional computed predicate in a
 * java.util.function.Predicate that delegates to its test; a null predicate passes null through.
 */
package app.locationlist

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.maps.locationlist.LocationListViewModel
import maps.model.LocationItem as MoreInfoThirdCallbackAlt
import java.util.function.Predicate

internal class TagLocationsBuilder(
    private val model: LocationListViewModel,
) {

    suspend operator fun invoke(computed: FilteringPredicate.FilteringPredicateComputed?): List<MoreInfoThirdCallbackAlt> {
        return model.mapConfig.filterLocations(computed?.let { c -> Predicate { tags -> c.test(tags) } }, true)
    }
}
