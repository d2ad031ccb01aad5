/*
 * Shows and binds the empty-state view when an EmptyState is present, and otherwise makes it
 * invisible.
 */
package app.lambda2

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.lorroren.empty.EmptyState

class EmptyStateHandler(private val fragment: ScheduleListFragment) {

    fun handle(emptyState: EmptyState?): Unit = with(fragment) {
        if (emptyState != null) {
            binding().emptyStateView.isVisible = true
            binding().emptyStateView.bind(emptyState, fragment, viewModel().dataSource)

        } else {
            // INVISIBLE keeps the view's layout space, so neighbouring views do not shift when it
            // hides.
            binding().emptyStateView.isInvisible = true
        }
    }
}
