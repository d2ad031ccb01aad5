/*
 * Maps each location from the LocationSource into a ListProvider.Item, copying id, priority,
 * title, tags and banner; no sorting or filtering happens here.
 */
package app.locationlist

import com.allevan.leapmobile.lorroren.list.ListProvider
import app.maps.LocationSource

internal class ItemsProvider(
    private val source: LocationSource,
) : ListProvider {

    override suspend fun getElements(): List<ListProvider.Item> = source.locations
        .map {
            // Subtitle is left null for every item.
            ListProvider.Item(
                itemId = it.id,
                order = it.priority,
                name = it.title,
                subtitle = null,
                category = it.tags,
                photo = it.banner,
            )
        }

    companion object
}
