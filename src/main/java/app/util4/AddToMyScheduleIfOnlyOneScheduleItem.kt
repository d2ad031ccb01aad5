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
 * Automation: an activity added to My Activities whose activity has exactly one schedule item puts
 * that schedule item into My Schedule.
 */
class AddToMyScheduleIfOnlyOneScheduleItem(
    private val myActivities: FavoritesManager<Long>,
    private val mySchedule: FavoritesManager<Long>,
    private val scheduleItemRepository: ScheduleItemRepository,
    private val scope: CoroutineScope,
    private val logger: Logger2,
) : Automation {

    /** The My Activities ids, whose insertions [AddToMyScheduleSetupCollector] hands to [handle]. */
    val repository = FavoriteIdsSource(myActivities)

    private var job: Job? = null

    /**
     * Starts watching My Activities once; running the automation again while it watches does
     * nothing.
     */
    override suspend fun execute() {
        if (job?.isActive == true) return
        job = scope.launch { AddToMyScheduleSetupCollector(this@AddToMyScheduleIfOnlyOneScheduleItem).run() }
    }

    suspend fun handle(activityId: Long) {
        val scheduleItems = scheduleItemRepository.getScheduleItemsForActivity(activityId).first()
        // Zero or several schedule items leave My Schedule alone.
        if (scheduleItems.size == 1) {
            logger.debug("Adding the only schedule item of activity $activityId to My Schedule")
            mySchedule.addFavorite(FavoriteItem(scheduleItems.single().itemId))
        }
    }

    companion object {
        val key = com.allevan.leapmobile.core.automation.AutomationKey("AddToMyScheduleIfOnlyOneScheduleItem")
    }
}
