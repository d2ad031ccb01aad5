package myschedule

import fendatia.DeletionsCollector
import flowutils.removeDeletions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each list reaching ActivityIdsCollector is passed to removeActivity one ID at a time, in list
 * order.
 */
class RemoveFromMyActivitiesIfOnlyScheduleItem(
    private val scope: CoroutineScope,
    private val activityIdsSource: ActivityIdsSource,
    private val removeActivity: suspend (Long) -> Unit
) {

    /**
     * Every call launches another collection in scope, which runs until the flow completes or
     * scope is cancelled.
     */
    fun setup() {
        scope.launch {
            activityIdsSource.getActivityIdsFlow()
                .removeDeletions()
                .collect(DeletionsCollector(ActivityIdsCollector()))
        }
    }

    private suspend fun removeIfOnlyScheduleItem(activityId: Long) {
        removeActivity(activityId)
    }

    private inner class ActivityIdsCollector : FlowCollector<List<Long>> {

        /**
         * Each removeActivity call is awaited before the next; an exception stops the rest of the
         * list and fails the launched coroutine.
         */
        override suspend fun emit(value: List<Long>) {
            for (activityId in value) {
                removeIfOnlyScheduleItem(activityId)
            }
        }

    }

}
