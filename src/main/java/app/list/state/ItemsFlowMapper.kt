package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * ItemsFlowMapper
 * 항목 플로우 매퍼
 *
 * Transforms the incoming list state flow into a flow of the list's content.
 * 들어오는 목록 상태 플로우를 목록 콘텐츠 플로우로 변환합니다.
 */
class ItemsFlowMapper(private val downstream: FlowCollector<ListViewState?>) : FlowCollector<ListState> {
    override suspend fun emit(value: ListState) {
        // Each list state yields exactly one emission, and emit suspends until downstream has
        // handled it.
        downstream.emit(value.content)
    }
}
