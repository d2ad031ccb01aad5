/*
 * Keeps the suspended-account dialog's visibility in Compose state. Composables that read
 * isDialogShown recompose when the show or dismiss methods flip it.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
class SuspendedAccountViewModel : ViewModel() {

    /**
     * Starts hidden and, being held by the ViewModel, survives configuration changes.
     */
    private val isDialogShownState = mutableStateOf(false)

    private fun setDialogShown(value: Boolean) {
        isDialogShownState.value = value
    }

    fun isDialogShown(): Boolean {
        return isDialogShownState.value
    }

    fun onDismissDialog() {
        setDialogShown(false)
    }

    fun showSuspendedAccountDialog() {
        setDialogShown(true)
    }

}
