/*
 * Takes one snapshot of the performers from the source and maps each one to a ListProvider.Item,
 * keeping the source order.
 */
package app.performers

import app.performers2.PerformerSource

import kotlinx.coroutines.flow.first

import com.allevan.leapmobile.lorroren.list.ListProvider

class PerformersListProvider(private val repository: PerformerSource) : ListProvider {
    override suspend fun getElements(): List<ListProvider.Item> {
        // first() suspends until the flow emits once and ignores later emissions. Tags become the
        // category, and the photo is the first one or null.
        return repository.getPerformers().first()
            .map { performer ->
                ListProvider.Item(
                    itemId = performer.itemId,
                    order = performer.order,
                    name = performer.name,
                    subtitle = performer.subtitle,
                    category = performer.tags,
                    photo = performer.photos.firstOrNull()
                )
            }
    }

    companion object
}
