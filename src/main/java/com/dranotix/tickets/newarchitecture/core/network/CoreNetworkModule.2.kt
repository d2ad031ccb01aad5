package com.dranotix.tickets.newarchitecture.core.network

import com.dranotix.tickets.eventlist.EventSource
import kotlin.reflect.typeOf

/**
 * If typeOf throws on this runtime, the key is built with a null type.
 */
val eventSourceAttributeKey =
    d80.a_2<EventSource>(
        "EventSource",
        k80.a_2(
            EventSource::class,
            try {
                typeOf<EventSource>()
            } catch (e: Throwable) {
                null
            }
        )
    )
