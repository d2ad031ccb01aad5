package com.dranotix.purchase.internal.ui.checkout.entity

/**
 * Where the checkout stands: pending until the user cancels it or the cart timer runs out (then
 * the checkout screen goes back to the ticket list).
 */
enum class CheckoutState {
    CHECKOUT_PENDING,
    CHECKOUT_CANCELED,
    CART_TIME_EXPIRED
}
