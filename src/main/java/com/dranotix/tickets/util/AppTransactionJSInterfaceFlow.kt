package com.dranotix.tickets.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the web page reported a transaction (an upgraded order) that the tickets list has not
 * shown yet. The list resets it to false once it has shown its message.
 */
object AppTransactionJSInterfaceFlow {

    private val _transactionEventState = MutableStateFlow(false)
    val transactionEventState: StateFlow<Boolean> = _transactionEventState.asStateFlow()

    suspend fun orderUpgraded(isOrderUpgraded: Boolean) {
        _transactionEventState.emit(isOrderUpgraded)
    }
}
