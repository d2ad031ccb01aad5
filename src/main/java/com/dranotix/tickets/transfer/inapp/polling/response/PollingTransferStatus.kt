package com.dranotix.tickets.transfer.inapp.polling.response

import tl.b_2

/**
 * Each annotation string equals its constant's name; renaming a constant leaves that string
 * unchanged.
 */
enum class PollingTransferStatus {
    @b_2("ACCEPTED")
    ACCEPTED,

    @b_2("COMPLETED")
    COMPLETED,

    @b_2("FAILED")
    FAILED
}
