/*
 * Passes each difference's insertions downstream as one collection, skipping any difference whose
 * insertions are empty.
 */
package fendatia

import kotlinx.coroutines.flow.FlowCollector

class InsertionsCollector<T : Any>(private val downstream: FlowCollector<Collection<T>>): FlowCollector<Differences<T>> {
    override suspend fun emit(value: Differences<T>) {
        if(value.insertions.isNotEmpty()) downstream.emit(value.insertions)
    }
}
