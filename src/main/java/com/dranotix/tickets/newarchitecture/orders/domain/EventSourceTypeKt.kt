/*
 * Maps each domain source type to its same-named EventSource constant.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.EventSource

/**
 * An exhaustive when without else means a new enum constant fails compilation until mapped;
 * UNKNOWN yields null.
 */
fun EventSourceType.toEventSource(): EventSource? = when (this) {
    EventSourceType.HOST -> EventSource.HOST
    EventSourceType.ARCHTICS -> EventSource.ARCHTICS
    EventSourceType.MICROFLEX -> EventSource.MICROFLEX
    EventSourceType.SPORTXR -> EventSource.SPORTXR
    EventSourceType.UNKNOWN -> null
}
