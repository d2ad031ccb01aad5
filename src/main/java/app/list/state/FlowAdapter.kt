package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Kind 0 maps a flow of list states to their content; any other kind combines an array of flows.
 * 종류 0은 목록 상태 플로우를 콘텐츠로 변환하고, 그 외 종류는 플로우 배열을 결합합니다.
 */
class FlowAdapter(private val source: Any, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Casts are unchecked, so a source that does not match kind fails only when collected.
        // Combine waits until every flow has emitted once.
        when (kind) {
            0 -> (source as Flow<ListState>).collect(ItemsFlowMapper(collector as FlowCollector<ListViewState?>))
            else -> combine(*(source as Array<Flow<Any?>>)) { it.setsCombiner() }.collect(collector)
        }
    }
}
