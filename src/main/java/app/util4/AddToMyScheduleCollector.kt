/*
 * Forwards each id in every emitted collection to the owner's handle method, one at a time in
 * iteration order.
 */
package app.util4

import kotlinx.coroutines.flow.FlowCollector

class AddToMyScheduleCollector(private val owner: AddToMyScheduleIfOnlyOneScheduleItem): FlowCollector<Collection<Long>> {

    override suspend fun emit(value: Collection<Long>) {
        collectIds(value)
    }

    private suspend fun collectIds(ids: Collection<Long>) {
        ids.forEach {
            owner.handle(it)
        }
    }
}
