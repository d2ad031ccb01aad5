package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * FilterStateCollector
 * 필터 상태 수집기
 *
 * Collects the latest computed filtering predicate from the list view model and sends it to the shared source.
 * 목록 화면 모델에서 최신 계산된 필터링 조건을 수집하여 공유 소스로 보냅니다.
 */
class FilterStateCollector(private val viewModel: ListViewModel) {
    suspend fun collect() {
        // collectLatest cancels a send still in progress when a newer computed value arrives, so
        // only the latest predicate is delivered.
        viewModel.filteringInfo.collectLatest { computed ->
            viewModel.sharedSource.dispatch(FiltersChanged(computed))
        }
        // Reached only if the state flow completes; that is treated as an error rather than a
        // normal return.
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
