package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel
import kotlinx.coroutines.flow.first

/**
 * SaveStateLoader
 * 저장 상태 로더
 *
 * Returns the current list state to be saved.
 * 저장할 현재 목록 상태를 반환합니다.
 */
class SaveStateLoader(private val viewModel: ListViewModel) {
    suspend fun load(): ListState {
        // Takes a single snapshot when called, suspending until one exists.
        return viewModel.sharedSource.state.first() as ListState
    }
}
