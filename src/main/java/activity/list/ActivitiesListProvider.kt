/*
 * Adapts the activity repository to the generic ListProvider interface by mapping each stored
 * activity to a ListProvider.Item.
 */
package activity.list

import app.activity.ActivityRepository
import com.allevan.leapmobile.lorroren.list.ListProvider
import kotlinx.coroutines.flow.first

internal class ActivitiesListProvider(
    private val repository: ActivityRepository,
) : ListProvider {

    companion object;

    /**
     * Suspends until the activities flow emits once and returns that snapshot without following
     * later changes; tags become the category and only the first photo is kept.
     */
    override suspend fun getElements(): List<ListProvider.Item> =
        repository.activities()
            .first()
            .map { item ->
                ListProvider.Item(
                    itemId = item.itemId,
                    order = item.order,
                    name = item.name,
                    subtitle = item.subtitle,
                    category = item.tags,
                    photo = item.photos.firstOrNull()
                )
            }
}
