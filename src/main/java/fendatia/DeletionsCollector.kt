/*
 * Passes each difference's deletions downstream as one collection, skipping any difference whose
 * deletions are empty.
 */
package fendatia

import kotlinx.coroutines.flow.FlowCollector

class DeletionsCollector<T : Any>(private val downstream: FlowCollector<Collection<T>>): FlowCollector<Differences<T>> {
    override suspend fun emit(value: Differences<T>) {
        if(value.deletions.isNotEmpty()) downstream.emit(value.deletions)
    }
}
