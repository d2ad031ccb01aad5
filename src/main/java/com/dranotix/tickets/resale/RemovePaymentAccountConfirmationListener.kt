package com.dranotix.tickets.resale

/**
 * The screen that asked to remove a payout account, as [TmxRemovePaymentAccountConfirmationView]
 * takes it in setListener. The dialog's okay button confirms the removal; cancel only dismisses.
 */
interface RemovePaymentAccountConfirmationListener {
    fun onRemovePaymentAccountConfirmed()
}
