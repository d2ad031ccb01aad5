/*
 * Observes the fragment's notification load state and mirrors it on the inbox screen. It shows the
 * spinner while loading, grouped rows or the empty state on success, and logs the error on
 * failure. It reaches straight into the fragment's view model, binding, adapter and zone ID, so
 * these must be ready before collection starts.
 */
package app.inbox.click

import android.view.View
import config.AppConfig
import logging.logError
import core.AppUtils
import com.allevan.leapmobile.lorroren.inbox.NotificationsViewModel
import com.allevan.leapmobile.lorroren.inbox.ui.InboxFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects and processes UI state updates from NotificationsViewModel.
 */
class InboxUiStateCollector(private val fragment: InboxFragment) {
    
    suspend fun collectUiState() {
        // collectLatest cancels handling of a state that is still running when a newer one
        // arrives, and suspends until the collecting coroutine is cancelled.
        return fragment.viewModel.loadState.collectLatest { uiState ->
            when (uiState) {
                is NotificationsViewModel.LoadState.Loading -> {
                    fragment.binding.loadingIndicator.visibility = View.VISIBLE
                }
                
                is NotificationsViewModel.LoadState.Success -> {
                    fragment.binding.loadingIndicator.visibility = View.GONE
                    // Grouping is recomputed from the view model on every Success, using the
                    // fragment's current zone ID.
                    val groupedNotifications = fragment.viewModel.groupByDay(fragment.zoneId)
                    
                    if (groupedNotifications.isEmpty()) {
                        fragment.showEmptyState()
                        fragment.binding.notificationsList.visibility = View.GONE
                    } else {
                        fragment.showContent()
                        fragment.binding.notificationsList.visibility = View.VISIBLE
                        
                        val items = fragment.buildItems(groupedNotifications)
                        fragment.inboxAdapter.submitList(items)
                    }
                }
                
                is NotificationsViewModel.LoadState.Error -> {
                    // On error, the list and the empty state stay as they were; only the spinner
                    // is hidden and the throwable is logged.
                    fragment.binding.loadingIndicator.visibility = View.GONE
                    (AppUtils.getApp() as AppConfig).logger.logError(
                        "An error occured when fetching notifications",
                        uiState.throwable
                    )
                }
            }
        }
    }
}
