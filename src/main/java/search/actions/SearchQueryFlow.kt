/*
 * Adapts a flow of search states into a flow of their content. Collecting it collects the source
 * once and passes each state through a wrapping collector.
 */
package search.actions

import com.allevan.leapmobile.lorroren.search.viewmodel.ContentState2
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every search state of the source to its content.
internal class SearchQueryFlow(
    private val source: Flow<SearchState>
) : Flow<ContentState2> {

    class SearchQueryCollector(
        private val downstream: FlowCollector<ContentState2>
    ) : FlowCollector<SearchState> {
        /**
         * Forwards each content as it is, so equal consecutive contents are emitted again.
         */
        override suspend fun emit(value: SearchState) = downstream.emit(value.content)
    }

    override suspend fun collect(collector: FlowCollector<ContentState2>) {
        source.collect(SearchQueryCollector(collector))
    }
}
