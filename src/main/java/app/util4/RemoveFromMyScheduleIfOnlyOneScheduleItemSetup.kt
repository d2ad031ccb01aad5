package app.util4

import fendatia.DeletionsCollector

/**
 * Collects the schedule item ids observed by [RemoveFromMyScheduleIfOnlyOneScheduleItem] and hands them,
 * through a [DeletionsCollector], to [MyScheduleIdsCollector].
 */
class RemoveFromMyScheduleIfOnlyOneScheduleItemSetup(
    private val listener: RemoveFromMyScheduleIfOnlyOneScheduleItem
) {
    /**
     * Suspends until the observed id flow completes, so run it in its own coroutine.
     */
    suspend operator fun invoke() {
        val ids = listener.repository.ids()
        val pipeline = ids.pipeline()
        pipeline.collect(DeletionsCollector(MyScheduleIdsCollector(listener)))
    }
}
