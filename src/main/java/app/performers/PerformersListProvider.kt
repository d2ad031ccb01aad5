package app.performers

import com.allevan.leapmobile.event.performers.data.repository.PerformerRepository

import kotlinx.coroutines.flow.first

import app.lists.ListProvider

class PerformersListProvider(private val repository: PerformerRepository) : ListProvider {
    override suspend fun getElements(): List<ListProvider.Element> {
        // Suspends until the performers flow emits, then uses only that first emission, so later
        // changes are not seen. Only the first photo is kept.
        return repository.getPerformers().first()
            .map { performer ->
                ListProvider.Element(
                    id = performer.itemId,
                    order = performer.order,
                    name = performer.name,
                    subtitle = performer.subtitle,
                    tags = performer.tags,
                    photos = performer.photos.firstOrNull()
                )
            }
    }

    companion object
}
