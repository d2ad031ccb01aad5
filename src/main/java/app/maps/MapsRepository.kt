/*
 * Builds location items from the maps configuration held in the state, and serves single lookups
 * and filtered, ordered lists of them. Each read of locations rebuilds the items from the state's
 * current value, so every result follows the configuration that was set last. findLocation and
 * filterLocations both go through that property, so each call pays for a rebuild.
 */
package app.maps

import core.AppUtils
import localization.Localizer
import localization.lookupOrDefault
import maps.model.LocationItem
import java.util.function.Predicate

class MapsRepository(
    val store: Localizer,
    val state: MapsState
) : LocationSource {

    override val locations: List<LocationItem>
        get() {
            // No configuration yet, or no locations map in it, gives an empty list rather than
            // null.
            val configuration = state.flow.value ?: return emptyList()
            val store = configuration.locations ?: return emptyList()
            // Missing shot properties and tags become empty lists. Item order follows the map's
            // entry iteration.
            return store.entries.map { locationEntry ->
                LocationItem(
                    id = locationEntry.key,
                    title = locationEntry.value.title,
                    description = locationEntry.value.description,
                    banner = locationEntry.value.banner,
                    shotProperties = locationEntry.value.shotProperties ?: emptyList(),
                    paySpark = locationEntry.value.paySpark,
                    speedPass = locationEntry.value.speedPass,
                    tags = locationEntry.value.tags ?: emptyList(),
                    priority = locationEntry.value.priority
                )
            }
        }

    /**
     * Linear search over a freshly built list; returns the first match, or null when no id
     * matches.
     */
    override fun findLocation(id: String): LocationItem? = locations.find { it.id == id }

    override fun filterLocations(
        idPredicate: Predicate<List<String>>?,
        sort: Boolean
    ): List<LocationItem> {
        // A null predicate keeps every location.
        val filteredPlaces = locations.filter { place -> if (idPredicate != null) idPredicate.test(place.tags) else true }

        val sortedPlaces = filteredPlaces.toList()
        val nullablePlacesComparator = compareBy<LocationItem> {
            // Titles compare by the text store.lookupOrDefault gives for them, lowercased in the
            // app locale, so texts "b" and "A" order as "A", "b".
            store.lookupOrDefault(it.title).lowercase(AppUtils.getApp().locale)
        }
        val comparedPlaces =
            if (sort) { sortedPlaces.sortedWith(nullablePlacesComparator) } else sortedPlaces
        // sortedWith is stable, so this second pass orders by priority and keeps the title order
        // among equal priorities; locations without a priority come last.
        val indexComparator = compareBy<LocationItem, Int?>(nullsLast()) { it.priority }
        // With sort on, (A, no priority), (B, 1), (C, 1) come out as B, C, A: B and C keep their
        // title order, and A goes last.
        return comparedPlaces.sortedWith(indexComparator)
    }
}
