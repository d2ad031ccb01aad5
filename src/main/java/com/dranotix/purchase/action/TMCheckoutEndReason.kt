package com.dranotix.purchase.action

/** Why the checkout step ended (onCheckoutFinished). */
enum class TMCheckoutEndReason {
    UserCompletedPurchase,
    UserDismissedCheckout,
    CartTimerExpired
}
