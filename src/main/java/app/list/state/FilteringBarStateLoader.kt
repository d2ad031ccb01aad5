package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel
import kotlinx.coroutines.flow.first

/**
 * FilteringBarStateLoader
 * 필터링 바 상태 로더
 *
 * Returns the current list state used to build the filtering bar buttons.
 * 필터링 바 버튼을 만드는 데 쓰이는 현재 목록 상태를 반환합니다.
 */
class FilteringBarStateLoader(private val viewModel: ListViewModel) {
    suspend fun load(): ListState {
        // Suspends until the shared source emits, then returns that one snapshot. Later changes
        // are not reflected.
        return viewModel.sharedSource.state.first() as ListState
    }
}
