/*
 * Logs out through tmAuthentication without changing any view-model state.
 */
package com.dranotix.purchase.internal.ui.ticket

internal suspend fun PurchaseViewModel.logoutWithUI() {
    tmAuthentication.logout()
}
