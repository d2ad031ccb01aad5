/*
 * Compares a previous and a current collection and emits their insertions and deletions
 * downstream, or null.
 */
package fendatia

import kotlinx.coroutines.flow.FlowCollector


class DifferenceCollector<T : Any>(private val downstream: FlowCollector<Differences<T>?>): FlowCollector<Pair<Collection<T>?, Collection<T>?>> {
    // Emits null when either side is missing or when nothing changed between them.
    override suspend fun emit(value: Pair<Collection<T>?, Collection<T>?>) {
        var difference: Differences<T>? = null
        if(value.second != null && value.first != null) {
            // minus drops every matching occurrence, so previous [a, b] and current [b, c, c] give
            // insertions [c, c] and deletions [a].
            val insertions = value.second!!.minus(value.first!!)
            val deletions  = value.first!!.minus(value.second!!)

            difference = Differences(insertions, deletions)
            if(insertions.isEmpty() && deletions.isEmpty()) difference = null
        }
        downstream.emit(difference)
    }
}
