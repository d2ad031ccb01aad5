/*
 * On each filter change, finds the current item index among the header state's items and passes it
 * to the schedule list's k0.
 */
package app.lambda2

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel
import event.schedule.flow.ScheduleFilter

class SelectedScheduleHandler(private val fragment: ScheduleListFragment) {

    fun handle(selectedFilters: Set<ScheduleFilter>): Unit = with(fragment) {
        viewModel()
        val firstPinnedItem =
            ScheduleListViewModel.findCurrentItemIndex(viewModel().headerFlow.value?.items.orEmpty())
        binding().scheduleList.k0(firstPinnedItem)
    }
}
