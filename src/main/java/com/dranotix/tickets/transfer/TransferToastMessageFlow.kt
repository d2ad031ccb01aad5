/*
 * Delivers transfer toast message ids from any sender to whoever collects the shared flow.
 */
package com.dranotix.tickets.transfer

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object TransferToastMessageFlow {
    private val _transferToastMessage = Channel<Int>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each message to only one collector.
     */
    val transferToastMessage: Flow<Int> = _transferToastMessage.receiveAsFlow()

    suspend fun updateMessage(message: Int) {
        _transferToastMessage.trySend(message)
    }
}
