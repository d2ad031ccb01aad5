package app.util4

import app.util.Logger2
import com.allevan.event.automation.Automation
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.debug
import schedule.ScheduleItemRepository

/**
 * Automation: an activity removed from My Activities whose activity has exactly one schedule item
 * takes that schedule item out of My Schedule.
 */
class RemoveFromMyScheduleIfOnlyOneScheduleItem(
    private val myActivities: FavoritesManager<Long>,
    private val mySchedule: FavoritesManager<Long>,
    private val scheduleItemRepository: ScheduleItemRepository,
    private val scope: CoroutineScope,
    private val logger: Logger2,
) : Automation {

    /** The My Activities ids, whose deletions [RemoveFromMyScheduleIfOnlyOneScheduleItemSetup] watches. */
    val repository = FavoriteIdsSource(myActivities)

    private var job: Job? = null

    /**
     * Starts watching My Activities once; running the automation again while it watches does
     * nothing.
     */
    override suspend fun execute() {
        if (job?.isActive == true) return
        job = scope.launch { RemoveFromMyScheduleIfOnlyOneScheduleItemSetup(this@RemoveFromMyScheduleIfOnlyOneScheduleItem)() }
    }

    suspend fun removeIdFromMyScheduleIfOnlyOneItemWithIt(activityId: Long) {
        val scheduleItems = scheduleItemRepository.getScheduleItemsForActivity(activityId).first()
        if (scheduleItems.size == 1) {
            logger.debug("Removing the only schedule item of activity $activityId from My Schedule")
            mySchedule.removeFavorite(FavoriteItem(scheduleItems.single().itemId))
        }
    }

    companion object {
        val key = com.allevan.leapmobile.core.automation.AutomationKey("RemoveFromMyScheduleIfOnlyOneScheduleItem")
    }
}
