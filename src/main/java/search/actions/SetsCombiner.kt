package search.actions

import kotlinx.coroutines.flow.FlowCollector

/** Emits the union of all the sets */
internal class SetsCombiner {
    suspend fun combine(collector: FlowCollector<Set<Any>>, sets: Array<Set<Any>>) {
        // The union keeps each element once; with no sets, an empty set is emitted.
        var result = emptySet<Any>()
        sets.forEach { set ->
            result = result + set
        }

        collector.emit(result)
    }
}
