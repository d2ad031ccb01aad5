/*
 * Events the account sheet sends up: switch to a member id, dismiss, or logout.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

sealed class LinkedAccountsActions {
    data class OnAccountSwitch(val memberId: String) : LinkedAccountsActions()
    data object OnDismiss : LinkedAccountsActions()
    data object OnLogout : LinkedAccountsActions()
}
