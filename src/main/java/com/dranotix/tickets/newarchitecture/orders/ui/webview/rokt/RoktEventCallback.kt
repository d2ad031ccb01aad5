package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

/**
 * Told by the add-ons page's JS bridge ([RoktWebViewJSInterface]) which event a purchase was
 * made for.
 */
interface RoktEventCallback {
    fun onPurchaseEventId(eventId: String)
}
