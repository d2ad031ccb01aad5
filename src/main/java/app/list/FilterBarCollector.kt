package app.list

import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as the view model's filtering predicate keeps emitting.
 */
suspend fun ListFragment.collectFilterBar(
    filteringBar: FilteringBar
) {
    // The emitted predicates are not read. Each emission rebuilds the bar state from the view
    // model, and collectLatest drops a rebuild still running when a newer emission comes in.
    viewModel.filteringInfo.collectLatest {
        filteringBar.setState(viewModel.filteringBarState(this@collectFilterBar))
    }
}
