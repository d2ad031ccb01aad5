/*
 * Enumerates the possible event origins; UNKNOWN has no EventSource counterpart.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

enum class EventSourceType {
    HOST,
    ARCHTICS,
    MICROFLEX,
    SPORTXR,
    UNKNOWN
}
