/*
 * Submits schedule items to the list adapter and, once they are applied, asks the view model to
 * refresh its header or time slot only if the items changed; a null state hides the list.
 */
package app.lambda2

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleItemsUiState

class ScheduleListHandler(private val fragment: ScheduleListFragment) {

    fun handle(state: ScheduleItemsUiState.ItemsContent?): Unit = with(fragment) {
        state?.let {
            val scheduleListView = binding().scheduleList
            scheduleListView.isVisible = true

            // Assumes the lazy adapter is a ScheduleAdapter; any other type throws
            // ClassCastException.
            val adapter = lazyAdapter.value as ScheduleAdapter
            val items = state.items
            val onSubmitAction: () -> Unit = {
                if (state.displayMode == DisplayMode.MONTHLY) {
                    viewModel().selectCorrectHeader()
                } else {
                    viewModel().updateTimeSlot()
                }
            }

            // The list counts as changed unless every new item matches a distinct item of the current list
            val currentList = adapter.currentList
            val listChanged =
                if (currentList.isNotEmpty() && items.isNotEmpty() && currentList.size == items.size) {
                    val remaining = currentList.toMutableList()
                    // Example: current [A, B] and new [B, A] each remove a match, so any returns
                    // false and no change is reported; a size difference or an empty list on
                    // either side always counts as a change.
                    items.any { item -> !remaining.removeIf { it == item } }
                } else {
                    true
                }

            // The callback runs after the adapter commits the list, so the view model acts on the
            // displayed items.
            adapter.submitList(items) {
                if (listChanged) {
                    onSubmitAction()
                }
            }
        } ?: run {
            binding().scheduleList.isInvisible = true
        }
    }
}
