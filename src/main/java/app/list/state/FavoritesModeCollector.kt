package app.list.state

import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel
import com.allevan.leapmobile.lorroren.list.viewmodel.SelectedList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * FavoritesModeCollector
 * 즐겨찾기 모드 수집기
 *
 * Switches the filtering handler to "favorites" mode when the selected filter set contains MyFavorites.
 * 선택된 필터 집합에 MyFavorites가 있으면 필터링 핸들러를 "즐겨찾기" 모드로 전환합니다.
 */
class FavoritesModeCollector(private val viewModel: ListViewModel) {
    suspend fun collect() {
        // Started eagerly in the view model scope. The empty initial set makes DEFAULT the first
        // mode applied, and equal consecutive sets are not re-emitted.
        val selectedFilterSet = viewModel.sharedSource.state
            .map { listState ->
                // Convert the list state to a set of filters
                // 목록 상태를 필터 집합으로 변환
                (listState as ListState).selectedList
            }
            .stateIn(
                scope = viewModel.scope,
                started = SharingStarted.Eagerly,
                initialValue = emptySet()
            )

        // Each selection change sets exactly one mode. Removing MyFavorites reverts to DEFAULT.
        selectedFilterSet.collectLatest { filters ->
            if (filters.contains(SelectedList.MyFavorites)) {
                viewModel.filteringHandler.mode = FilteringHandler.Mode.MY_FAVORITES
            } else {
                viewModel.filteringHandler.mode = FilteringHandler.Mode.DEFAULT
            }
        }
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
