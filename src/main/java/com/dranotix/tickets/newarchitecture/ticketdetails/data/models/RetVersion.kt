/*
 * Four-valued enum whose ordinals follow declaration order, so reordering changes them.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

enum class RetVersion {
    UNKNOWN,
    DEFAULT,
    SIGNED,
    SUPPRESSED
}
