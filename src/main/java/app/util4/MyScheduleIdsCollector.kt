/*
 * Fans each emitted id collection out into one listener call per id.
 */
package app.util4

import kotlinx.coroutines.flow.FlowCollector

/**
 * For each id of a collected list, calls
 * [RemoveFromMyScheduleIfOnlyOneScheduleItem.removeIdFromMyScheduleIfOnlyOneItemWithIt].
 */
class MyScheduleIdsCollector(
    private val listener: RemoveFromMyScheduleIfOnlyOneScheduleItem
) : FlowCollector<Collection<Long>> {
    override suspend fun emit(ids: Collection<Long>) {
        // Calls run sequentially in iteration order; an empty collection makes none.
        ids.forEach { id ->
            listener.removeIdFromMyScheduleIfOnlyOneItemWithIt(id)
        }
    }
}
