/*
 * When an activity has exactly one schedule item, this adds or removes that activity as a
 * favorite, depending on the action. Each repository lookup uses only the first value its flow
 * emits.
 */
package myschedule

import favorites.manager.FavoritesManager
import favorites.manager.FavoriteItem
import kotlinx.coroutines.flow.first
import schedule.ScheduleItemRepository

/**
 * Handle favorites registering/unregistering for specific activities.
 */
suspend fun MyScheduleAction.actOnActivities(
    activityId: Long,
    repository: ScheduleItemRepository,
    favoritesManager: FavoritesManager<Long>
) {
    // If the id has no schedule item, the function returns and changes nothing.
    val scheduleItem = repository.getScheduleItemById(activityId).first() ?: return

    // If it is the only remaining schedule item for this activity.
    val scheduleItemForActivityId = repository.getScheduleItemsForActivity(
        scheduleItem.activityId
    ).first()

    // A count of zero or of two or more leaves the favorites unchanged.
    if (scheduleItemForActivityId.size == 1) {
        val favorite = FavoriteItem(scheduleItem.activityId)

        when (this) {
            MyScheduleAction.ADD -> favoritesManager.addFavorite(favorite)
            MyScheduleAction.REMOVE -> favoritesManager.removeFavorite(favorite)
        }
    }
}
