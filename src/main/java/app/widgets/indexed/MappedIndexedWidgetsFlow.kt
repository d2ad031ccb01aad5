/*
 * Turns each list from the combined indexed widget flow into one value through transform, and
 * emits the values in upstream order.
 */
package app.widgets.indexed

import app.dispatch.IndexedMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedIndexedWidgetsFlow<T>(
    private val source: CombinedIndexedWidgetsFlow,
    private val transform: IndexedMapper<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { widgets ->
            collector.emit(transform(widgets))
        }
    }
}
