package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

/**
 * Categories for entry gate typography based on line count.
 */
enum class EntryGateLineCategory {
    /**
     * Order matters: typography only ever steps from SHORT toward LONG.
     */
    SHORT,
    MEDIUM,
    LONG
}
