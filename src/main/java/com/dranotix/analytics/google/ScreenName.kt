package com.dranotix.analytics.google

/**
 * The screen a Google Analytics hit is sent for; value is what is sent as the screen name.
 * Written for this build from its reader, GoogleAnalyticsTracker (its screens are those of Event).
 */
enum class ScreenName(val value: String) {
    SMART_QUEUE("Smart Queue"),
    EVENT_DETAILS("Event Details"),
    CART("Cart"),
    CHECKOUT("Checkout"),
    PURCHASE_CONFIRMATION("Purchase Confirmation"),
    PREPURCHASE("Pre-Purchase")
}
