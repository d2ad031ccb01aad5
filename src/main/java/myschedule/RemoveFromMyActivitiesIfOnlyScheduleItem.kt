package myschedule

import fendatia.DeletionsCollector
import app.util.Logger2
import app.util4.FavoriteIdsSource
import app.util4.pipeline
import com.allevan.event.automation.Automation
import com.allevan.leapmobile.core.automation.AutomationKey
import favorites.manager.FavoritesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Automation: a schedule item removed from My Schedule that is the only schedule item of its
 * activity takes the activity out of My Activities. Each list of removed ids reaching
 * ActivityIdsCollector is handled one ID at a time, in list order.
 */
class RemoveFromMyActivitiesIfOnlyScheduleItem(
    private val myActivities: FavoritesManager<Long>,
    private val mySchedule: FavoritesManager<Long>,
    private val scheduleItemRepository: schedule.ScheduleItemRepository,
    private val scope: CoroutineScope,
    private val logger: Logger2,
) : Automation {

    private val activityIdsSource = FavoriteIdsSource(mySchedule)

    private var job: Job? = null

    override suspend fun execute() {
        if (job?.isActive == true) return
        job = scope.launch { setup() }
    }

    /**
     * Collects until the flow completes or the calling coroutine is cancelled; [execute] runs it
     * in scope.
     */
    suspend fun setup() {
            activityIdsSource.ids()
                .pipeline()
                .collect(DeletionsCollector(ActivityIdsCollector()))
    }

    internal suspend fun handle(scheduleItemId: Long) {
        MyScheduleAction.REMOVE.actOnActivities(scheduleItemId, scheduleItemRepository, myActivities)
    }

    private inner class ActivityIdsCollector : FlowCollector<Collection<Long>> {

        /**
         * Each removeActivity call is awaited before the next; an exception stops the rest of the
         * list and fails the launched coroutine.
         */
        override suspend fun emit(value: Collection<Long>) {
            for (activityId in value) {
                handle(activityId)
            }
        }

    }

    companion object {
        val key = AutomationKey("RemoveFromMyActivitiesIfOnlyScheduleItem")
    }
}
