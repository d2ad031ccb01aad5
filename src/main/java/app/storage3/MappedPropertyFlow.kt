/*
 * Wraps a source flow so that each value it emits passes through the property's transform before
 * it reaches the downstream collector. Nothing runs until collect is called, and each collect
 * starts its own collection of the source.
 */
package app.storage3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPropertyFlow<T>(
    private val source: Flow<T>,
    private val property: StoredProperty<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(MappedFlowCollector(collector, property))
    }

    private class MappedFlowCollector<T>(
        private val collector: FlowCollector<T>,
        private val property: StoredProperty<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(property.transform(value))
        }
    }
}
