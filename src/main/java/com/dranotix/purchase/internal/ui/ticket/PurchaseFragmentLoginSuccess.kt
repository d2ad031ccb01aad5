package com.dranotix.purchase.internal.ui.ticket

//region Helper Functions
internal suspend fun PurchaseFragment.runLoginSuccess() {
    // Must run in a coroutine; it only forwards the login success to the view model.
    purchaseViewModel.onLoginSuccess()
}
//endregion
