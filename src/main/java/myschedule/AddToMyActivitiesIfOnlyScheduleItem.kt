package myschedule

import app.util.Logger2
import app.util4.FavoriteIdsSource
import com.allevan.event.automation.Automation
import com.allevan.leapmobile.core.automation.AutomationKey
import favorites.manager.FavoritesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import schedule.ScheduleItemRepository

/**
 * Automation: a schedule item added to My Schedule that is the only schedule item of its activity
 * puts the activity into My Activities.
 */
class AddToMyActivitiesIfOnlyScheduleItem(
    private val myActivities: FavoritesManager<Long>,
    private val mySchedule: FavoritesManager<Long>,
    private val scheduleItemRepository: ScheduleItemRepository,
    private val scope: CoroutineScope,
    private val logger: Logger2,
) : Automation {

    /** The My Schedule ids, whose insertions [SetupCollectionJob] hands to [handle]. */
    val favoritesRepository = FavoriteIdsSource(mySchedule)

    private var job: Job? = null

    override suspend fun execute() {
        if (job?.isActive == true) return
        job = scope.launch { SetupCollectionJob(this@AddToMyActivitiesIfOnlyScheduleItem).doSetupCollectionJob() }
    }

    suspend fun handle(scheduleItemId: Long) {
        MyScheduleAction.ADD.actOnActivities(scheduleItemId, scheduleItemRepository, myActivities)
    }

    companion object {
        val key = AutomationKey("AddToMyActivitiesIfOnlyScheduleItem")
    }
}
