/*
 * The two ways a transfer can run: Web holds the Intent to launch, and Native holds nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import android.content.Intent

sealed interface TransferFlowType {
    data class Web(val intent: Intent) : TransferFlowType

    data object Native : TransferFlowType
}
