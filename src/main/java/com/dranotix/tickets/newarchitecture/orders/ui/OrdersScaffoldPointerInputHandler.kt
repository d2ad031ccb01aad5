package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input handler that does nothing with the input it receives. */
internal object OrdersScaffoldPointerInputHandler : PointerInputEventHandler {
    /**
     * Returns at once. No pointer event is awaited or consumed here.
     */
    override suspend fun PointerInputScope.invoke() {
        // No-op
    }
}
