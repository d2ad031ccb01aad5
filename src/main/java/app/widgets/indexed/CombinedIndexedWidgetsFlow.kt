/*
 * Merges the latest value of every indexed widget flow into one list of IndexedWidgets, leaving
 * out flows whose latest value is null.
 */
package app.widgets.indexed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedIndexedWidgetsFlow(
    private val flows: Array<Flow<Pair<Int, List<Widget>>?>>
) : Flow<List<IndexedWidgets>> {

    override suspend fun collect(collector: FlowCollector<List<IndexedWidgets>>) {
        // combine emits only once every flow has emitted at least once, and then again on each
        // later emission from any flow.
        combine(*flows) { items ->
            items
                .asList()
                .filterNotNull()
                .map { pair -> IndexedWidgets(pair.first, pair.second) }
        }.collect(collector)
    }
}
