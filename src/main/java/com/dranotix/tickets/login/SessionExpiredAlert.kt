/*
 * Shows one non-cancelable "session expired" dialog at a time. Dismissing it logs out and then
 * emits on sessionExpiredMutableFlow. The isDisplayed flag blocks repeat dialogs until OK is
 * pressed or the lifecycle scope ends.
 */
package com.dranotix.tickets.login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

object SessionExpiredAlert {

    /**
     * Keeps only one alert open at a time. The OK button or the end of the hosting lifecycle resets it.
     */
    private var isDisplayed = false

    fun showFailureAlertDialog(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        if (!isDisplayed) {
            isDisplayed = true
            // This job never completes by itself, so its finally block runs only on cancellation.
            // That resets the flag if the hosting lifecycle ends while the dialog is still open.
            val resetJob = lifecycleScope.launch {
                try {
                    awaitCancellation()
                } finally {
                    isDisplayed = false
                }
            }
            val builder = AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
            val alertDialog: AlertDialog = builder
                .setTitle(context.getString(R.string.tickets_session_expired))
                .setMessage(context.getString(R.string.tickets_please_signed_in_again))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.tickets_session_expired_ok_button)) { _, _ ->
                    isDisplayed = false
                }
                .setOnDismissListener {
                    // Cancelling also resets the flag, and it stops the parked coroutine from
                    // outliving the dialog.
                    resetJob.cancel()
                    lifecycleScope.launch {
                        // Logout runs before the emit in the same coroutine, so collectors of the
                        // flow are notified after it.
                        TicketsSDKSingleton.logout()
                        TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit)
                    }
                }.create()
            alertDialog.show()
        }
    }
}
