package app.locationlist

import kt.ListProvider
import app.maps.LocationSource

internal class ItemsProvider(
    private val source: LocationSource,
) : ListProvider {

    /**
     * One item per location, keeping only the first image, or null when there is none.
     */
    override suspend fun items(): List<ListProvider.Item> = source.locations
        .map {
            ListProvider.Item(
                id = it.id,
                name = it.name,
                index = it.index,
                address = it.address,
                customUrl = it.customUrl,
                imageUrl = it.images.firstOrNull(),
            )
        }

    companion object
}
