package app.lambda2

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished rebind when a newer filter change arrives.
 */
internal suspend fun ScheduleListFragment.setupFilterBar() {
    // Rebuild the filter bar whenever the view model signals a filter change
    viewModel().filterChanges.collectLatest {
        binding().filterBar.bind(viewModel().filterBarState(this))
    }
}
