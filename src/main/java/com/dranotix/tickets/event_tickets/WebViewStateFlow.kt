/*
 * Broadcasts WebViewState.Close through a shared flow without replay, so only current collectors
 * receive it.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow

object WebViewStateFlow {

    private val _webViewState = MutableSharedFlow<WebViewState>()
    val webViewState = _webViewState

    suspend fun webViewClosed() {
        _webViewState.emit(WebViewState.Close)
    }
}
