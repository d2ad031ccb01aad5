/*
 * Turns tag locations into cards with localized names, localized addresses and favorite flags,
 * then sorts them. In favorites mode it drops non-favorites, then splices widget-collection rows
 * in at the positions keyed by model.buildWidgetItems. Widgets are added only when at least one
 * card remains.
 */
package app.locationlist

import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.maps.locationlist.LocationListViewModel
import com.allevan.maps.locationlist.ui.LocationListItem as MoreInfoThirdCallback
import maps.model.LocationItem as MoreInfoThirdCallbackAlt
import localization.lookupOrDefault as resolve

internal class LocationItemsBuilder(
    private val model: LocationListViewModel,
    private val widgetCollections: List<WidgetCollectionCellLayoutData>?,
) {

    suspend fun build(
        favorites: Set<String>,
        tagLocations: List<MoreInfoThirdCallbackAlt>,
    ): List<MoreInfoThirdCallback> {
        val items = tagLocations.map {
            val name = model.preferences.resolve(it.title)
            val address = it.description?.let { key -> model.preferences.resolve(key) }
            val imageUrl = it.banner

            MoreInfoThirdCallback.Card(
                id = it.id,
                name = name,
                address = address,
                imageUrl = imageUrl,
                isFavorite = favorites.contains(it.id),
                index = it.priority,
            )
        }
        // Cards with a null index sort after all indexed ones, and ties fall back to the name
        // lowercased in the model's locale; for example, indexes 2, null and 1 end up ordered 1,
        // 2, null.
        val comparator = compareBy<MoreInfoThirdCallback.Card, Int?>(nullsLast()) { it.index }
            .thenBy { it.name.lowercase(model.locale) }
        val result = items.sortedWith(comparator).toMutableList<MoreInfoThirdCallback>()
        if (model.filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES) {
            result.retainAll { it is MoreInfoThirdCallback.Card && it.id in favorites }
        }
        if (result.isNotEmpty()) {
            if (widgetCollections != null) {
                // Each widget already inserted shifts the following positions by one
                var offset = 0
                for (child in model.buildWidgetItems(widgetCollections)) {
                    // With keys 1 then 3, the first widget goes to index 1 and the second to index
                    // 4, because the first insert shifted the list.
                    val index = child.key + offset
                    val widgetItem = MoreInfoThirdCallback.WidgetCollection(child.key, child.value)
                    // A position past the end appends the widget instead, so add never gets an
                    // out-of-range index.
                    if (result.size > index) {
                        result.add(index, widgetItem)
                    } else {
                        result.add(widgetItem)
                    }
                    offset++
                }
            }
        }
        return result
    }
}
