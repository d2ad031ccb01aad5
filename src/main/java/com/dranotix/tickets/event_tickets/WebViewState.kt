package com.dranotix.tickets.event_tickets

/**
 * What a tickets web view reports through [WebViewStateFlow]: it was opened, or closed (the ticket
 * list refreshes then).
 */
sealed class WebViewState {
    data object Open : WebViewState()

    data object Close : WebViewState()
}
